/*
 * Binds one waypoint row, a ConstraintLayout with 14 required descendants. These include the
 * waypoint number, location name and notes, address, action description, rider names and images,
 * connector bars and spacer views. inflate builds the row from the layout resource and hands it to
 * bind. bind looks up each ID in field order and either returns an instance with every field set
 * or throws, naming the first ID that returned null. Callers then reach each piece of the row
 * through its public field without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import us.cylevik.common.view.garmeRexViews.StackedUserImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewWaypointRowBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionDescription;

  @NonNull
  public final TextView address;

  @NonNull
  public final View addressSpacer;

  @NonNull
  public final View bottomConnectorBar;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final FrameLayout dashedBarContainerHack;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final View locationNameSpacer;

  @NonNull
  public final TextView locationNotes;

  @NonNull
  public final StackedUserImageView riderImageContainer;

  @NonNull
  public final TextView riderNames;

  @NonNull
  public final View topConnectorBar;

  @NonNull
  public final View topDashedConnectorBar;

  @NonNull
  public final TextView waypointNumber;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind, or the fields receive the wrong views.
   */
  private ViewWaypointRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionDescription, @NonNull TextView address,
      @NonNull View addressSpacer, @NonNull View bottomConnectorBar,
      @NonNull View bottomSpacer, @NonNull FrameLayout dashedBarContainerHack,
      @NonNull TextView locationName, @NonNull View locationNameSpacer,
      @NonNull TextView locationNotes, @NonNull StackedUserImageView riderImageContainer,
      @NonNull TextView riderNames, @NonNull View topConnectorBar,
      @NonNull View topDashedConnectorBar, @NonNull TextView waypointNumber) {
    this.rootView = rootView;
    this.actionDescription = actionDescription;
    this.address = address;
    this.addressSpacer = addressSpacer;
    this.bottomConnectorBar = bottomConnectorBar;
    this.bottomSpacer = bottomSpacer;
    this.dashedBarContainerHack = dashedBarContainerHack;
    this.locationName = locationName;
    this.locationNameSpacer = locationNameSpacer;
    this.locationNotes = locationNotes;
    this.riderImageContainer = riderImageContainer;
    this.riderNames = riderNames;
    this.topConnectorBar = topConnectorBar;
    this.topDashedConnectorBar = topDashedConnectorBar;
    this.waypointNumber = waypointNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaypointRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the row root instead of the parent. The
    // parent, if given, still supplies layout params. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_waypoint_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaypointRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left untouched on a break, so the error path reports
    // exactly the view that was missing. With 14 lookups in sequence, only the first absent ID is
    // reported, even if several are missing.
    missingId: {
      id = R.id.actionDescription;
      TextView actionDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressSpacer;
      // Typed as plain View, so any widget carrying this ID passes. The same applies to
      // bottomConnectorBar, bottomSpacer, locationNameSpacer, topConnectorBar and
      // topDashedConnectorBar.
      View addressSpacer = ViewBindings.findChildViewById(rootView, id);
      if (addressSpacer == null) {
        break missingId;
      }

      id = R.id.bottomConnectorBar;
      View bottomConnectorBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnectorBar == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.dashedBarContainerHack;
      // Must be a FrameLayout. The lookup is generic, so a view of another type with this ID
      // causes a ClassCastException on this assignment, not a missing-view error.
      FrameLayout dashedBarContainerHack = ViewBindings.findChildViewById(rootView, id);
      if (dashedBarContainerHack == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.locationNameSpacer;
      View locationNameSpacer = ViewBindings.findChildViewById(rootView, id);
      if (locationNameSpacer == null) {
        break missingId;
      }

      id = R.id.locationNotes;
      TextView locationNotes = ViewBindings.findChildViewById(rootView, id);
      if (locationNotes == null) {
        break missingId;
      }

      id = R.id.riderImageContainer;
      // Uses the custom StackedUserImageView type. The layout element must be that class or a
      // subclass, or this assignment throws.
      StackedUserImageView riderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (riderImageContainer == null) {
        break missingId;
      }

      id = R.id.riderNames;
      TextView riderNames = ViewBindings.findChildViewById(rootView, id);
      if (riderNames == null) {
        break missingId;
      }

      id = R.id.topConnectorBar;
      View topConnectorBar = ViewBindings.findChildViewById(rootView, id);
      if (topConnectorBar == null) {
        break missingId;
      }

      id = R.id.topDashedConnectorBar;
      View topDashedConnectorBar = ViewBindings.findChildViewById(rootView, id);
      if (topDashedConnectorBar == null) {
        break missingId;
      }

      id = R.id.waypointNumber;
      TextView waypointNumber = ViewBindings.findChildViewById(rootView, id);
      if (waypointNumber == null) {
        break missingId;
      }

      // Requires the row root to be a ConstraintLayout. Another root type throws
      // ClassCastException here, after all 14 lookups have succeeded.
      return new ViewWaypointRowBinding((ConstraintLayout) rootView, actionDescription, address,
          addressSpacer, bottomConnectorBar, bottomSpacer, dashedBarContainerHack, locationName,
          locationNameSpacer, locationNotes, riderImageContainer, riderNames, topConnectorBar,
          topDashedConnectorBar, waypointNumber);
    }
    // Reached only through a break. getResourceName maps the failing ID to its resource name for
    // the exception message. For example, a layout without waypointNumber gets past all the other
    // lookups and fails at the last one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
