/*
 * Holds typed references to the eleven child views of trip_rider_action_row_view under a
 * ConstraintLayout root. These include two material buttons, three image views and a
 * DynamicTagContainerView. inflate builds the view tree and passes its root to bind, which
 * resolves every view by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. The binding is all-or-nothing: no instance exists with a null field.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

/**
 * Field order matches both the constructor parameters and the lookup order in bind, so adding a
 * view means updating all three together.
 */
public final class TripRiderActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final MaterialButton collectRiderButton;

  @NonNull
  public final TextView confirmedStatus;

  @NonNull
  public final MaterialButton noShowButton;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final ImageView riderImage;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final TextView dorvaNex;

  /**
   * The layout must declare this id as a DynamicTagContainerView or a subclass. Otherwise the
   * typed assignment in bind throws a ClassCastException instead of returning null.
   */
  @NonNull
  public final DynamicTagContainerView tagContainer;

  private TripRiderActionRowBinding(@NonNull ConstraintLayout root, @NonNull View bottomSpacer,
      @NonNull ImageView callButton, @NonNull ImageView checkmark,
      @NonNull MaterialButton collectRiderButton, @NonNull TextView confirmedStatus,
      @NonNull MaterialButton noShowButton, @NonNull TextView riderDescription,
      @NonNull ImageView riderImage, @NonNull TextView riderName, @NonNull TextView dorvaNex,
      @NonNull DynamicTagContainerView tagContainer) {
    this.root = root;
    this.bottomSpacer = bottomSpacer;
    this.callButton = callButton;
    this.checkmark = checkmark;
    this.collectRiderButton = collectRiderButton;
    this.confirmedStatus = confirmedStatus;
    this.noShowButton = noShowButton;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderName = riderName;
    this.dorvaNex = dorvaNex;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TripRiderActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.trip_rider_action_row_view, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks for attachment, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripRiderActionRowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Eleven lookups run in declaration order. A break from any of them skips the remaining
    // lookups and jumps to the error path below, with id still set to the one that failed.
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.collectRiderButton;
      MaterialButton collectRiderButton = ViewBindings.findChildViewById(rootView, id);
      if (collectRiderButton == null) {
        break missingId;
      }

      id = R.id.confirmedStatus;
      TextView confirmedStatus = ViewBindings.findChildViewById(rootView, id);
      if (confirmedStatus == null) {
        break missingId;
      }

      id = R.id.noShowButton;
      MaterialButton noShowButton = ViewBindings.findChildViewById(rootView, id);
      if (noShowButton == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      ImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.dorvaNex;
      TextView dorvaNex = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNex == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new TripRiderActionRowBinding((ConstraintLayout) rootView, bottomSpacer, callButton,
          checkmark, collectRiderButton, confirmedStatus, noShowButton, riderDescription, riderImage,
          riderName, dorvaNex, tagContainer);
    }
    // For example, if callButton and checkmark exist but collectRiderButton does not, id holds
    // R.id.collectRiderButton and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
