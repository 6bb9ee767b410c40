/*
 * Binds the milestone layout to its ConstraintLayout root, a badge image and a ride-count text.
 * inflate inflates detached, attaches to the parent only when asked, then calls bind, which throws
 * a NullPointerException naming the first of its two ids it cannot find.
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

public final class MilestoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the rideBadgeView id, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView rideBadge;

  @NonNull
  public final TextView rideCount;

  private MilestoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rideBadge,
      @NonNull TextView rideCount) {
    this.rootView = rootView;
    this.rideBadge = rideBadge;
    this.rideCount = rideCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_milestone, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rideBadgeView;
      ImageView rideBadge = ViewBindings.findChildViewById(rootView, id);
      if (rideBadge == null) {
        break missingId;
      }

      id = R.id.rideCount;
      TextView rideCount = ViewBindings.findChildViewById(rootView, id);
      if (rideCount == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MilestoneBinding((ConstraintLayout) rootView, rideBadge, rideCount);
    }
    // For example, a layout with rideBadgeView but no rideCount leaves id at R.id.rideCount, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
