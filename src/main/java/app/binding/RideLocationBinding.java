/*
 * Binds a scrollable ride location view showing a name, address and time, a map, a notes list, two
 * graphics, and navigate and copy-address buttons. Only bind is offered, so the caller supplies an
 * already inflated root, which must be a ScrollView. bind searches it for eleven children in order
 * and throws on the first absent one. The private constructor fills the fields once; they expose
 * the views without setting any content, listeners, adapter or map state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;

public final class RideLocationBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is reachable only through getRoot(), which returns it typed
   * as ScrollView.
   */
  private final ScrollView rootView;

  public final TextView address;

  public final View buttonSeparator;

  public final MaterialButton copyAddressButton;

  /**
   * bind only finds this list; nothing here sets an adapter or layout manager on it.
   */
  public final RecyclerView generalRideNotes;

  public final ImageView handoffGraphic;

  public final TextView locationName;

  public final HsdMapView mapView;

  public final ImageView mustBeMetGraphic;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references, so
   * those views can be shown or hidden together through this one field.
   */
  public final Group mustBeMetViews;

  public final Button navigateButton;

  public final TextView time;

  private RideLocationBinding(@NonNull ScrollView rootView, @NonNull TextView address,
      @NonNull View buttonSeparator, @NonNull MaterialButton copyAddressButton,
      @NonNull RecyclerView generalRideNotes, @NonNull ImageView handoffGraphic,
      @NonNull TextView locationName, @NonNull HsdMapView mapView,
      @NonNull ImageView mustBeMetGraphic, @NonNull Group mustBeMetViews,
      @NonNull Button navigateButton, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.buttonSeparator = buttonSeparator;
    this.copyAddressButton = copyAddressButton;
    this.generalRideNotes = generalRideNotes;
    this.handoffGraphic = handoffGraphic;
    this.locationName = locationName;
    this.mapView = mapView;
    this.mustBeMetGraphic = mustBeMetGraphic;
    this.mustBeMetViews = mustBeMetViews;
    this.navigateButton = navigateButton;
    this.time = time;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order from address to time; if mapView is missing, for example, id
    // stays R.id.mapView and the four later views are never searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.copyAddressButton;
      MaterialButton copyAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAddressButton == null) {
        break missingId;
      }

      id = R.id.generalRideNotes;
      RecyclerView generalRideNotes = ViewBindings.findChildViewById(rootView, id);
      if (generalRideNotes == null) {
        break missingId;
      }

      id = R.id.handoffGraphic;
      ImageView handoffGraphic = ViewBindings.findChildViewById(rootView, id);
      if (handoffGraphic == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mustBeMetGraphic;
      ImageView mustBeMetGraphic = ViewBindings.findChildViewById(rootView, id);
      if (mustBeMetGraphic == null) {
        break missingId;
      }

      id = R.id.mustBeMetViews;
      Group mustBeMetViews = ViewBindings.findChildViewById(rootView, id);
      if (mustBeMetViews == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // time's id comes from another package's R class rather than the app's, so the lookup
      // matches only a view carrying that id.
      id = com.gallevo.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if bind was given a root of another type,
      // even after every child was found.
      return new RideLocationBinding((ScrollView) rootView, address, buttonSeparator,
          copyAddressButton, generalRideNotes, handoffGraphic, locationName, mapView,
          mustBeMetGraphic, mustBeMetViews, navigateButton, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
