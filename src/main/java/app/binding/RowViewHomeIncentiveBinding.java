/*
 * Binds an incentive row layout: a ConstraintLayout root with a MaterialButton, three TextViews
 * and a ProgressBar. Inflation goes through the three-argument inflate, which always finishes in
 * bind, so every binding built here has passed the same lookups. bind checks the five children one
 * at a time and gives up at the first missing id. Success returns an object whose fields are all
 * non-null and fixed for its lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/row_view_home_incentive.xml. */
public final class RowViewHomeIncentiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton claimMoreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final ProgressBar incentiveProgress;

  private RowViewHomeIncentiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton claimMoreButton, @NonNull TextView title,
      @NonNull TextView description, @NonNull TextView infoMessage,
      @NonNull ProgressBar incentiveProgress) {
    this.rootView = rootView;
    this.claimMoreButton = claimMoreButton;
    this.title = title;
    this.description = description;
    this.infoMessage = infoMessage;
    this.incentiveProgress = incentiveProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewHomeIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewHomeIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately, so
    // a binding can be built for a parent it will not join.
    View root = inflater.inflate(R.layout.row_view_home_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewHomeIncentiveBinding bind(@NonNull View rootView) {
    // The lookups run in the order claimMoreButton, title, description, infoMessage,
    // incentiveProgress. If title and infoMessage are both missing, the break after title leaves
    // id at R.id.title, and infoMessage is never looked up.
    int id;
    missingId: {
      id = R.id.claimMoreButton;
      // findChildViewById is generic, so if the view with this id is not a MaterialButton, this
      // assignment throws ClassCastException instead of the missing-view error.
      MaterialButton claimMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (claimMoreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.incentiveProgress;
      ProgressBar incentiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (incentiveProgress == null) {
        break missingId;
      }

      // The root cast is the last check. A root of another class gets past all five lookups and
      // then fails here with ClassCastException.
      return new RowViewHomeIncentiveBinding((ConstraintLayout) rootView, claimMoreButton, title,
          description, infoMessage, incentiveProgress);
    }
    // This is reached only through a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
