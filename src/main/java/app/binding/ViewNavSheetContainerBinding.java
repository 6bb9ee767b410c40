/*
 * Turns the view_nav_sheet_container layout into a binding over a MotionLayout root and three
 * required children, two of them app-specific view classes. containerLayout and rootView hold the
 * same MotionLayout. inflate builds the tree and passes it to bind. bind looks up the children in
 * order and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.teltanix.driver.R;
import com.teltanix.driver.rideFlow.navSheet.VelleLorView;
import com.teltanix.driver.rideFlow.navSheet.NavSheetRideInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNavSheetContainerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout containerLayout;

  @NonNull
  public final View movementIndicator;

  @NonNull
  public final VelleLorView navHeaderView;

  @NonNull
  public final NavSheetRideInfoView navRideInfoView;

  /**
   * The parameter order differs from the field order: containerLayout comes last, after the three
   * looked-up children, and bind passes its arguments to match this order.
   */
  private ViewNavSheetContainerBinding(@NonNull MotionLayout rootView,
      @NonNull View movementIndicator, @NonNull VelleLorView navHeaderView,
      @NonNull NavSheetRideInfoView navRideInfoView, @NonNull MotionLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.movementIndicator = movementIndicator;
    this.navHeaderView = navHeaderView;
    this.navRideInfoView = navRideInfoView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, because attachToRoot is false;
    // attaching, if asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nav_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavSheetContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still naming that view.
    missingId: {
      id = R.id.movementIndicator;
      View movementIndicator = ViewBindings.findChildViewById(rootView, id);
      if (movementIndicator == null) {
        break missingId;
      }

      id = R.id.navHeaderView;
      // The view under this ID must be a VelleLorView or a subclass, or the cast throws
      // ClassCastException.
      VelleLorView navHeaderView = (VelleLorView) ViewBindings.findChildViewById(rootView, id);
      if (navHeaderView == null) {
        break missingId;
      }

      id = R.id.navRideInfoView;
      NavSheetRideInfoView navRideInfoView = (NavSheetRideInfoView) ViewBindings.findChildViewById(rootView, id);
      if (navRideInfoView == null) {
        break missingId;
      }

      // Cast from the root directly rather than searched for by ID, so it is the same object
      // passed as the first constructor argument.
      MotionLayout containerLayout = (MotionLayout) rootView;

      // Requires the layout's top-level view to be a MotionLayout.
      return new ViewNavSheetContainerBinding((MotionLayout) rootView, movementIndicator,
          navHeaderView, navRideInfoView, containerLayout);
    }
    // For example, if navRideInfoView is absent, id holds R.id.navRideInfoView and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
