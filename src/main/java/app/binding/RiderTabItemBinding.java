/*
 * Binds a rider tab item, rooted in a ConstraintLayout, to a checkmark image, a rider image, an
 * initials text, a name text and a content layout. inflate builds the item and hands it to bind.
 * bind checks the children in order and fails on the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiderTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completedCheckmark;

  /**
   * Same object as rootView. bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView riderImage;

  @NonNull
  public final MaterialTextView riderInitials;

  @NonNull
  public final TextView riderName;

  private RiderTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completedCheckmark, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView riderImage, @NonNull MaterialTextView riderInitials,
      @NonNull TextView riderName) {
    this.rootView = rootView;
    this.completedCheckmark = completedCheckmark;
    this.contentLayout = contentLayout;
    this.riderImage = riderImage;
    this.riderInitials = riderInitials;
    this.riderName = riderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params. addView below attaches the item, so the returned binding
    // wraps the item, not parent. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.view_rider_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderTabItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.completedCheckmark;
      ImageView completedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (completedCheckmark == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, with no lookup and no change to id, so this step
      // never takes the break. A root that is not a ConstraintLayout throws ClassCastException
      // here, before riderImage is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.riderImage;
      AppCompatImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderInitials;
      MaterialTextView riderInitials = ViewBindings.findChildViewById(rootView, id);
      if (riderInitials == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      return new RiderTabItemBinding((ConstraintLayout) rootView, completedCheckmark, contentLayout,
          riderImage, riderInitials, riderName);
    }
    // With riderImage and riderName both absent, only riderImage is named, since it is looked up
    // first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
