/*
 * Binds the activity_serviceable_areas layout to typed final fields. Both inflate overloads funnel
 * into bind, which resolves eight child views by ID in declaration order and constructs the
 * binding only if all are present. A missing child aborts with an exception naming the first
 * absent ID, so the public fields are never null on a returned instance.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;

public final class ActivityServiceableAreasBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the passed root to that type.
   */
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final MaterialButton dismissButton;

  public final TextView header;

  public final LinearProgressIndicator loadingIndicator;

  public final ImageView logoHeader;

  public final HsdMapView mapView;

  public final MaterialButton selectZipcodeButton;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ActivityServiceableAreasBinding(ConstraintLayout rootView, ImageView backButton,
      MaterialButton dismissButton, TextView header, LinearProgressIndicator loadingIndicator,
      ImageView logoHeader, HsdMapView mapView, MaterialButton selectZipcodeButton,
      ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dismissButton = dismissButton;
    this.header = header;
    this.loadingIndicator = loadingIndicator;
    this.logoHeader = logoHeader;
    this.mapView = mapView;
    this.selectZipcodeButton = selectZipcodeButton;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceableAreasBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceableAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is deferred so inflate
    // returns the root itself.
    View root = inflater.inflate(R.layout.activity_serviceable_areas, parent, false);
    // If attachToParent is true, the root is added as the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceableAreasBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup when a break exits, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      // Checked after the header and loading views: if both loadingIndicator and mapView are
      // absent, only loadingIndicator is reported.
      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.selectZipcodeButton;
      MaterialButton selectZipcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectZipcodeButton == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other type, even though
      // all eight children were found.
      return new ActivityServiceableAreasBinding((ConstraintLayout) rootView, backButton,
          dismissButton, header, loadingIndicator, logoHeader, mapView, selectZipcodeButton,
          shimmerLayout);
    }
    // The numeric ID is expanded to its package:id/entry resource name for the message, e.g. one
    // ending in id/shimmerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
