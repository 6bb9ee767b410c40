/*
 * Holds typed references to the toolbar, its title, a progress indicator and the vehicle
 * RecyclerView of the activity_vehicles layout. inflate builds the layout and passes its root to
 * bind, and bind can also wrap an existing view. Each of the four ids is checked before the
 * private constructor runs, so the fields are never null. The first missing id ends in a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehiclesBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final Toolbar vehiclesToolbar;

  private VehiclesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView toolbarTitle,
      @NonNull RecyclerView vehicleList, @NonNull Toolbar vehiclesToolbar) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbarTitle = toolbarTitle;
    this.vehicleList = vehicleList;
    this.vehiclesToolbar = vehiclesToolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclesBinding bind(@NonNull View view) {
    // Holds the current id for the message thrown after a break.
    int id;
    // Lookups run in the order progressIndicator, toolbarTitle, vehicleList, vehiclesToolbar. The
    // first null breaks out here and skips the return.
    missingId: {
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      RecyclerView vehicleList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehiclesToolbar;
      Toolbar vehiclesToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (vehiclesToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new VehiclesBinding((FrameLayout) view, progressIndicator, toolbarTitle, vehicleList,
          vehiclesToolbar);
    }
    // Full resource name of the missing id, of the form package:id/vehicleList.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params. The add happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
