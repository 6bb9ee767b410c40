/*
 * Wraps the fragment_trip_flow_drive layout: a root ConstraintLayout holding twelve required
 * views. Among them are two MaterialButtons, two HsdMapView instances under the separate ids
 * mapView and map, four TextViews, a RecyclerView, a TagViewContainer and a
 * DynamicTagContainerView. inflate inflates the layout and passes the root to bind, which resolves
 * the twelve ids in the order they are declared. bind returns a fully populated binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tag.TagViewContainer;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;
import us.cylevik.common.map.HsdMapView;

/** Binds the views of layout/fragment_trip_flow_drive.xml. */
public final class FragmentTripFlowDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton navigateButton;

  /**
   * Bound to R.id.mapView. The field map below is a separate HsdMapView bound to R.id.map, and
   * bind requires both to be present.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final MaterialButton copyAddressButton;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView address;

  /**
   * Declared as plain View, so whatever class the layout uses under this id is accepted, and only
   * View methods are exposed.
   */
  @NonNull
  public final View mustBeMetViews;

  @NonNull
  public final RecyclerView generalRideNotes;

  @NonNull
  public final HsdMapView map;

  @NonNull
  public final TagViewContainer tagView;

  @NonNull
  public final DynamicTagContainerView locationTags;

  @NonNull
  public final TextView instructions;

  /**
   * Private. bind calls it only after all twelve lookups have returned non-null values, and it
   * passes them in field order.
   */
  private FragmentTripFlowDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton navigateButton, @NonNull HsdMapView mapView,
      @NonNull MaterialButton copyAddressButton, @NonNull TextView time,
      @NonNull TextView locationName, @NonNull TextView address, @NonNull View mustBeMetViews,
      @NonNull RecyclerView generalRideNotes, @NonNull HsdMapView map,
      @NonNull TagViewContainer tagView, @NonNull DynamicTagContainerView locationTags,
      @NonNull TextView instructions) {
    this.rootView = rootView;
    this.navigateButton = navigateButton;
    this.mapView = mapView;
    this.copyAddressButton = copyAddressButton;
    this.time = time;
    this.locationName = locationName;
    this.address = address;
    this.mustBeMetViews = mustBeMetViews;
    this.generalRideNotes = generalRideNotes;
    this.map = map;
    this.tagView = tagView;
    this.locationTags = locationTags;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripFlowDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFlowDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root rather than the
    // parent. Attaching is done by addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_trip_flow_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripFlowDriveBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before its lookup, so a null result breaks out with id naming that
    // view. If both map and instructions were absent, the message would name map, and instructions
    // would never be looked up.
    missingId: {
      id = R.id.navigateButton;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The lookup's result is cast to the declared type on assignment, so a view of another class
      // under this id fails with a ClassCastException instead of the missing-view error.
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.copyAddressButton;
      MaterialButton copyAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAddressButton == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.mustBeMetViews;
      View mustBeMetViews = ViewBindings.findChildViewById(rootView, id);
      if (mustBeMetViews == null) {
        break missingId;
      }

      id = R.id.generalRideNotes;
      RecyclerView generalRideNotes = ViewBindings.findChildViewById(rootView, id);
      if (generalRideNotes == null) {
        break missingId;
      }

      id = R.id.map;
      HsdMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagViewContainer tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.locationTags;
      DynamicTagContainerView locationTags = ViewBindings.findChildViewById(rootView, id);
      if (locationTags == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      return new FragmentTripFlowDriveBinding((ConstraintLayout) rootView, navigateButton, mapView,
          copyAddressButton, time, locationName, address, mustBeMetViews, generalRideNotes, map,
          tagView, locationTags, instructions);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
