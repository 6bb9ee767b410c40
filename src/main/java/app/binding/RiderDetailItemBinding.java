/*
 * Holds typed references to the eight children of the view_rider_detail_item layout. Its root is a
 * ConstraintLayout whose children include an image, an initials text, name and description texts,
 * a tag container and two plain views. Only the three-argument inflate exists, so callers must
 * always state a parent and an attach flag. That inflate and any direct call to bind both end in
 * bind. bind resolves each id in order and fails with a NullPointerException naming the first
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class RiderDetailItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noteButton;

  @NonNull
  public final TextView riderDescription;

  /**
   * riderImage and riderInitials are separate views with separate ids. bind requires both to be
   * present in the layout.
   */
  @NonNull
  public final AppCompatImageView riderImage;

  @NonNull
  public final MaterialTextView riderInitials;

  @NonNull
  public final TextView riderName;

  /**
   * This field has a project view type. bind casts the view it finds to that type, so the layout
   * must declare that class, or a subclass, for this id.
   */
  @NonNull
  public final DynamicTagContainerView tagContainer;

  /**
   * topDivider and topSpacer are kept as plain View, so no cast is applied to them and any view
   * type passes.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View topSpacer;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private RiderDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noteButton, @NonNull TextView riderDescription,
      @NonNull AppCompatImageView riderImage, @NonNull MaterialTextView riderInitials,
      @NonNull TextView riderName, @NonNull DynamicTagContainerView tagContainer,
      @NonNull View topDivider, @NonNull View topSpacer) {
    this.rootView = rootView;
    this.noteButton = noteButton;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderInitials = riderInitials;
    this.riderName = riderName;
    this.tagContainer = tagContainer;
    this.topDivider = topDivider;
    this.topSpacer = topSpacer;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, below.
    View root = inflater.inflate(R.layout.view_rider_detail_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderDetailItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Example: if riderImage is absent, noteButton and riderDescription are found first, id is
    // left at R.id.riderImage, and the exception names that entry.
    missingId: {
      id = R.id.noteButton;
      ImageView noteButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      // This cast needs the layout to inflate AppCompatImageView, or a subclass of it, under this
      // id. Otherwise ClassCastException is thrown instead of the missing-view error.
      AppCompatImageView riderImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderInitials;
      MaterialTextView riderInitials = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riderInitials == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = (DynamicTagContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topSpacer;
      View topSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new RiderDetailItemBinding((ConstraintLayout) rootView, noteButton, riderDescription,
          riderImage, riderInitials, riderName, tagContainer, topDivider, topSpacer);
    }
    // This is reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
