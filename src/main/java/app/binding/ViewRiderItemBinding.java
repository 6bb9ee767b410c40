/*
 * Turns the view_rider_item layout into a binding over a ConstraintLayout root and eight required
 * children. These are two ImageView buttons, a spacer View, name and description TextViews, an
 * AppCompatImageView, a MaterialTextView and a DynamicTagContainerView. inflate builds the row and
 * passes it to bind. bind checks the children in declaration order and throws a
 * NullPointerException naming the first one it cannot find, so a binding never holds a null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRiderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callButton;

  /**
   * Typed as plain View, so any class under this ID satisfies it, and bind does not cast it.
   */
  @NonNull
  public final View callButtonSpacer;

  @NonNull
  public final ImageView noteButton;

  @NonNull
  public final TextView riderDescription;

  /**
   * Typed more narrowly than ImageView: a view under this ID that is not an AppCompatImageView
   * fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView riderImage;

  /**
   * Likewise typed as MaterialTextView, so a plain TextView under this ID fails the cast.
   */
  @NonNull
  public final MaterialTextView riderInitials;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final DynamicTagContainerView tagContainer;

  private ViewRiderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callButton,
      @NonNull View callButtonSpacer, @NonNull ImageView noteButton,
      @NonNull TextView riderDescription, @NonNull AppCompatImageView riderImage,
      @NonNull MaterialTextView riderInitials, @NonNull TextView riderName,
      @NonNull DynamicTagContainerView tagContainer) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callButtonSpacer = callButtonSpacer;
    this.noteButton = noteButton;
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
  public static ViewRiderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root, not the parent, because attachToRoot is false; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_rider_item, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id set to that view's ID.
    missingId: {
      id = R.id.callButton;
      ImageView callButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callButtonSpacer;
      View callButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (callButtonSpacer == null) {
        break missingId;
      }

      id = R.id.noteButton;
      ImageView noteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      // ClassCastException, not the missing-view error, results if this ID belongs to a view of
      // another class.
      AppCompatImageView riderImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderInitials;
      MaterialTextView riderInitials = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (riderInitials == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      // The tag container must be a DynamicTagContainerView or a subclass of it.
      DynamicTagContainerView tagContainer = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout.
      return new ViewRiderItemBinding((ConstraintLayout) rootView, callButton, callButtonSpacer,
          noteButton, riderDescription, riderImage, riderInitials, riderName, tagContainer);
    }
    // For example, if riderName is absent, the six earlier lookups succeed, id holds
    // R.id.riderName, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
