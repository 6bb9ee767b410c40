/*
 * Binds a rider details item to typed fields: an image, a name, a description and a dynamic tag
 * container. inflate builds view_rider_details_item detached, attaches it when asked, and calls
 * bind. bind requires the four children by id and throws a NullPointerException naming the first
 * one absent; otherwise it wraps the root, cast to ConstraintLayout.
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

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiderDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final AppCompatImageView riderImage;

  @NonNull
  public final TextView riderName;

  /**
   * The view under R.id.tagContainer must be a DynamicTagContainerView or a subclass, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final DynamicTagContainerView tagContainer;

  private RiderDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView riderDescription, @NonNull AppCompatImageView riderImage,
      @NonNull TextView riderName, @NonNull DynamicTagContainerView tagContainer) {
    this.rootView = rootView;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderName = riderName;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rider_details_item, parent, false);
    // attachToParent true requires a non-null parent. Attaching after a detached inflate keeps the
    // layout params the parent resolved for the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several children are absent, the exception names
    // riderDescription's id first.
    missingId: {
      id = R.id.riderDescription;
      TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      AppCompatImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      return new RiderDetailsItemBinding((ConstraintLayout) rootView, riderDescription, riderImage,
          riderName, tagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
