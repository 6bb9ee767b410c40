/*
 * Holds typed references to the six child views of the view_rider_details_small layout: a spacer,
 * a name, a description, an image, an initials text and a tag container. The single inflate builds
 * the layout, optionally adds it to a parent, and hands the root to bind. bind can also take a
 * view already in the hierarchy. It builds an instance only once all six ids resolve; otherwise it
 * throws an exception with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiderDetailsSmallBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so its lookup needs no cast, but it must still exist for bind to
   * succeed.
   */
  @NonNull
  public final View nameSpacer;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final AppCompatImageView riderImage;

  @NonNull
  public final MaterialTextView riderInitials;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final DynamicTagContainerView tagContainer;

  /**
   * Private, so bind is the only way to create an instance. bind passes in only references it has
   * checked against null.
   */
  private RiderDetailsSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nameSpacer, @NonNull TextView riderDescription,
      @NonNull AppCompatImageView riderImage, @NonNull MaterialTextView riderInitials,
      @NonNull TextView riderName, @NonNull DynamicTagContainerView tagContainer) {
    this.rootView = rootView;
    this.nameSpacer = nameSpacer;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderInitials = riderInitials;
    this.riderName = riderName;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderDetailsSmallBinding bind(@NonNull View view) {
    // Last id tried. After a break it is the id of the missing view.
    int id;
    // Each null lookup breaks out of this block to the throw. The first missing id, in the order
    // nameSpacer through tagContainer, is the only one reported.
    missingId: {
      id = R.id.nameSpacer;
      View nameSpacer = ViewBindings.findChildViewById(view, id);
      if (nameSpacer == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = (TextView) ViewBindings.findChildViewById(view, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      AppCompatImageView riderImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderInitials;
      MaterialTextView riderInitials = (MaterialTextView) ViewBindings.findChildViewById(view, id);
      if (riderInitials == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = (TextView) ViewBindings.findChildViewById(view, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = (DynamicTagContainerView) ViewBindings.findChildViewById(view, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast is applied here, last.
      return new RiderDetailsSmallBinding((ConstraintLayout) view, nameSpacer, riderDescription,
          riderImage, riderInitials, riderName, tagContainer);
    }
    // Full resource name of the missing id, of the form package:id/riderName, used in the
    // exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RiderDetailsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. false defers the add to
    // the step below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_rider_details_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }
}
