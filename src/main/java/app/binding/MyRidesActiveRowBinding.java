/*
 * Binds a card row whose root is a CardView, giving typed access to its action button, content
 * container, map view, stop address list and trip time, amount and rider texts. inflate builds the
 * row from my_rides_active_row_view and passes the new root to bind. bind finds ten children by id
 * and throws, naming the first one missing. The root card is reachable both through getRoot and
 * through the cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;

public final class MyRidesActiveRowBinding implements ViewBinding {
  private final CardView root;

  public final MaterialButton actionButton;

  public final ConstraintLayout contentContainer;

  public final TextView hyphen;

  public final HsdMapView mapView;

  public final TextView numRidersBoosters;

  public final RecyclerView stopAddressList;

  /**
   * The same object as root: bind takes it from rootView itself instead of searching for it as a
   * child.
   */
  public final CardView cardView;

  public final TextView tripDollarAmount;

  public final TextView tripEndTime;

  public final TextView tripEstLabel;

  public final TextView tripStartTime;

  private MyRidesActiveRowBinding(CardView root, MaterialButton actionButton,
      ConstraintLayout contentContainer, TextView hyphen, HsdMapView mapView,
      TextView numRidersBoosters, RecyclerView stopAddressList, CardView cardView,
      TextView tripDollarAmount, TextView tripEndTime, TextView tripEstLabel,
      TextView tripStartTime) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.hyphen = hyphen;
    this.mapView = mapView;
    this.numRidersBoosters = numRidersBoosters;
    this.stopAddressList = stopAddressList;
    this.cardView = cardView;
    this.tripDollarAmount = tripDollarAmount;
    this.tripEndTime = tripEndTime;
    this.tripEstLabel = tripEstLabel;
    this.tripStartTime = tripStartTime;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * rootView must be a CardView holding all ten child ids. Lookups stop at the first absent one,
   * so with both mapView and tripEndTime missing, only mapView is named.
   */
  public static MyRidesActiveRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.numRidersBoosters;
      TextView numRidersBoosters = ViewBindings.findChildViewById(rootView, id);
      if (numRidersBoosters == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      RecyclerView stopAddressList = ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the card is obtained by casting.
      // Because this cast sits between lookups, a root that is not a CardView throws
      // ClassCastException here, after the first six children were found but before the four trip
      // text views are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.tripDollarAmount;
      TextView tripDollarAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripDollarAmount == null) {
        break missingId;
      }

      id = R.id.tripEndTime;
      TextView tripEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tripEndTime == null) {
        break missingId;
      }

      id = R.id.tripEstLabel;
      TextView tripEstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripEstLabel == null) {
        break missingId;
      }

      id = R.id.tripStartTime;
      TextView tripStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tripStartTime == null) {
        break missingId;
      }

      return new MyRidesActiveRowBinding((CardView) rootView, actionButton, contentContainer,
          hyphen, mapView, numRidersBoosters, stopAddressList, cardView, tripDollarAmount,
          tripEndTime, tripEstLabel, tripStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always inflated detached, with parent used only to build layout params for the
   * row's root. The root is then added by hand when attachToParent is true, and in that case
   * parent must be non-null because addView is called on it.
   */
  public static MyRidesActiveRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_rides_active_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking a required id
    // fails right after inflation.
    return bind(root);
  }
}
