/*
 * Binds the view_weekly_history_item layout, a ConstraintLayout root holding the image
 * carrotIndicator and four text views named header, dateRange, earnings and pendingIndicator.
 * inflate creates the tree, and bind looks up the five children by id in a fixed order. bind
 * builds the binding when all five are found and otherwise throws with the name of the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class WeeklyHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView pendingIndicator;

  private WeeklyHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView dateRange, @NonNull TextView earnings,
      @NonNull TextView header, @NonNull TextView pendingIndicator) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.dateRange = dateRange;
    this.earnings = earnings;
    this.header = header;
    this.pendingIndicator = pendingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_weekly_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyHistoryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id always holds the id of the lookup in progress. If header is absent, the break leaves id
    // equal to R.id.header, and pendingIndicator is never looked up.
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pendingIndicator;
      TextView pendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pendingIndicator == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WeeklyHistoryItemBinding((ConstraintLayout) rootView, carrotIndicator, dateRange,
          earnings, header, pendingIndicator);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
