/*
 * Binds the marketplace trip content layout, exposing its ConstraintLayout root and the time,
 * amount, rider-count and stop-list views as typed fields. inflate builds the view detached,
 * attaches it to parent on request and passes it to bind. bind takes contentLayout from the root
 * itself and finds the other seven views by id. It throws a NullPointerException with the resource
 * name of the first id that finds no view.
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

import com.teltanix.driver.R;

public final class MarketplaceTripContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final TextView numRidersBoosters;

  @NonNull
  public final RecyclerView stopAddressList;

  @NonNull
  public final TextView tripDollarAmount;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripEstLabel;

  @NonNull
  public final TextView tripStartTime;

  private MarketplaceTripContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hyphen,
      @NonNull TextView numRidersBoosters, @NonNull RecyclerView stopAddressList,
      @NonNull TextView tripDollarAmount, @NonNull TextView tripEndTime,
      @NonNull TextView tripEstLabel, @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hyphen = hyphen;
    this.numRidersBoosters = numRidersBoosters;
    this.stopAddressList = stopAddressList;
    this.tripDollarAmount = tripDollarAmount;
    this.tripEndTime = tripEndTime;
    this.tripEstLabel = tripEstLabel;
    this.tripStartTime = tripStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceTripContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.marketplace_trip_content_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceTripContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast before any lookup because findChildViewById looks only below the root. This
      // step never triggers the missing-id path; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.hyphen;
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.numRidersBoosters;
      TextView numRidersBoosters = ViewBindings.findChildViewById(rootView, id);
      if (numRidersBoosters == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      // Typed as RecyclerView, so a view with this id of another class makes the assignment throw
      // ClassCastException rather than reporting a missing view.
      RecyclerView stopAddressList = ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups found views; rootView is passed twice, as the root
      // and as contentLayout.
      return new MarketplaceTripContentBinding((ConstraintLayout) rootView, contentLayout, hyphen,
          numRidersBoosters, stopAddressList, tripDollarAmount, tripEndTime, tripEstLabel,
          tripStartTime);
    }
    // For example, if hyphen and numRidersBoosters are found but stopAddressList is absent, id
    // holds R.id.stopAddressList, the message names it, and the four later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
