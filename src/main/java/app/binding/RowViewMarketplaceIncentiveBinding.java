/*
 * Binds a ConstraintLayout row holding three TextViews, a ProgressBar and a plain background View,
 * all looked up by ID in bind. inflate builds the tree from the row layout and defers to bind.
 * bind either returns a fully populated instance or throws a NullPointerException naming the first
 * ID not found, so no field can be null afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class RowViewMarketplaceIncentiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar incentiveProgress;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final View innerBackground;

  @NonNull
  public final TextView title;

  private RowViewMarketplaceIncentiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ProgressBar incentiveProgress,
      @NonNull TextView infoMessage, @NonNull View innerBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.incentiveProgress = incentiveProgress;
    this.infoMessage = infoMessage;
    this.innerBackground = innerBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so parent supplies layout parameters in either case. The
   * view is added by hand only when attachToParent is true, and then a null parent throws at
   * addView.
   */
  @NonNull
  public static RowViewMarketplaceIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_marketplace_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewMarketplaceIncentiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookups run in field order, starting with description. Example: if both infoMessage and
    // title are missing, id holds R.id.infoMessage at the break and only that name is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.incentiveProgress;
      ProgressBar incentiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (incentiveProgress == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.innerBackground;
      View innerBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerBackground == null) {
        break missingId;
      }

      // This ID is taken from a different R class than the other IDs, so the lookup succeeds only
      // if the layout's title view carries that same ID.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowViewMarketplaceIncentiveBinding((ConstraintLayout) rootView, description,
          incentiveProgress, infoMessage, innerBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
