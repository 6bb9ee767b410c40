/*
 * Holds typed references to the thirteen child views of view_nav_sheet_ride_info under a
 * ConstraintLayout root. Among them are a nested ConstraintLayout, a FadingEdgeNestedScrollView, a
 * RiderWaypointsView and a PrilaRixListView. inflate creates the tree and passes its root to bind,
 * which resolves each view by id in declaration order. Resolution is all-or-nothing: the first id
 * that cannot be found ends the scan with a NullPointerException naming it, so no binding holds a
 * null field.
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
import com.teltanix.driver.view.prilaRixList.PrilaRixListView;
import com.teltanix.driver.view.riderWaypoints.RiderWaypointsView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

/**
 * Keep field order, constructor parameter order and lookup order in step when editing. The
 * constructor is positional, so swapping two arguments of the same type, such as estEarnings and
 * estEarningsHeader, would compile but bind the wrong views.
 */
public final class ViewNavSheetRideInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contactSupportButton;

  /**
   * A ConstraintLayout nested inside the root. The lookup searches only the root's children, so
   * this is never the root itself.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Typed as plain View, like rideListSeparator, so any view class declared under this id is
   * accepted.
   */
  @NonNull
  public final View darkModeMovementIndicator;

  @NonNull
  public final ImageView earningsInfoIcon;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsHeader;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final View rideListSeparator;

  @NonNull
  public final TextView riderListHeader;

  @NonNull
  public final PrilaRixListView riderListView;

  /**
   * The lookup searches descendants at any depth, so views inside this scroll container or
   * contentContainer are found directly from rootView.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final TextView sheetHeader;

  @NonNull
  public final RiderWaypointsView waypointView;

  private ViewNavSheetRideInfoBinding(@NonNull ConstraintLayout root,
      @NonNull TextView contactSupportButton, @NonNull ConstraintLayout contentContainer,
      @NonNull View darkModeMovementIndicator, @NonNull ImageView earningsInfoIcon,
      @NonNull TextView estEarnings, @NonNull TextView estEarningsHeader,
      @NonNull ImageView exitButton, @NonNull View rideListSeparator,
      @NonNull TextView riderListHeader, @NonNull PrilaRixListView riderListView,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull TextView sheetHeader,
      @NonNull RiderWaypointsView waypointView) {
    this.root = root;
    this.contactSupportButton = contactSupportButton;
    this.contentContainer = contentContainer;
    this.darkModeMovementIndicator = darkModeMovementIndicator;
    this.earningsInfoIcon = earningsInfoIcon;
    this.estEarnings = estEarnings;
    this.estEarningsHeader = estEarningsHeader;
    this.exitButton = exitButton;
    this.rideListSeparator = rideListSeparator;
    this.riderListHeader = riderListHeader;
    this.riderListView = riderListView;
    this.scrollContainer = scrollContainer;
    this.sheetHeader = sheetHeader;
    this.waypointView = waypointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNavSheetRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the sheet's own root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.view_nav_sheet_ride_info, parent, false);
    if (attachToParent) {
      // Happens only on request, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavSheetRideInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Thirteen lookups run in field order. A break from any one skips the rest, so later views are
    // never searched once one is missing.
    missingId: {
      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.darkModeMovementIndicator;
      View darkModeMovementIndicator = ViewBindings.findChildViewById(rootView, id);
      if (darkModeMovementIndicator == null) {
        break missingId;
      }

      id = R.id.earningsInfoIcon;
      ImageView earningsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (earningsInfoIcon == null) {
        break missingId;
      }

      id = R.id.estEarnings;
      TextView estEarnings = ViewBindings.findChildViewById(rootView, id);
      if (estEarnings == null) {
        break missingId;
      }

      id = R.id.estEarningsHeader;
      TextView estEarningsHeader = ViewBindings.findChildViewById(rootView, id);
      if (estEarningsHeader == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.rideListSeparator;
      View rideListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rideListSeparator == null) {
        break missingId;
      }

      id = R.id.riderListHeader;
      TextView riderListHeader = ViewBindings.findChildViewById(rootView, id);
      if (riderListHeader == null) {
        break missingId;
      }

      id = R.id.riderListView;
      // A view of another class under this id makes the typed assignment throw a
      // ClassCastException rather than return null.
      PrilaRixListView riderListView = ViewBindings.findChildViewById(rootView, id);
      if (riderListView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sheetHeader;
      TextView sheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeader == null) {
        break missingId;
      }

      id = R.id.waypointView;
      RiderWaypointsView waypointView = ViewBindings.findChildViewById(rootView, id);
      if (waypointView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws a ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ViewNavSheetRideInfoBinding((ConstraintLayout) rootView, contactSupportButton,
          contentContainer, darkModeMovementIndicator, earningsInfoIcon, estEarnings,
          estEarningsHeader, exitButton, rideListSeparator, riderListHeader, riderListView,
          scrollContainer, sheetHeader, waypointView);
    }
    // For example, if every view up to exitButton is found but rideListSeparator is missing, id
    // holds R.id.rideListSeparator and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
