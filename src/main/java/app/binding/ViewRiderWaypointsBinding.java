/*
 * Binds a layout whose root is itself a RecyclerView. bind does no child lookups: it casts the
 * root and exposes it both through getRoot and as waypointsView. Because of that, it never throws
 * a missing-view error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class ViewRiderWaypointsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView waypointsView;

  private ViewRiderWaypointsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView waypointsView) {
    this.rootView = rootView;
    this.waypointsView = waypointsView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRiderWaypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rider_waypoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiderWaypointsBinding bind(@NonNull View rootView) {
    // An explicit check, since bind has no ID lookups that would fail first. A null root is
    // reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // waypointsView is the root itself, so getRoot() and waypointsView are the same RecyclerView.
    // A root of another type throws ClassCastException here.
    RecyclerView waypointsView = (RecyclerView) rootView;

    return new ViewRiderWaypointsBinding((RecyclerView) rootView, waypointsView);
  }
}
