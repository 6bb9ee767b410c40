/*
 * Binds a marketplace series-ride card, R.layout.view_marketplace_series_ride. Its CardView root
 * is also exposed as card. bind resolves eight children by id, including a RecyclerView of stop
 * addresses and a DynamicTagContainerView. It stops at the first absent id with a
 * NullPointerException naming it. inflate delegates to bind after building the tree, so both paths
 * share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketplaceSeriesRideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final TextView repeatingDays;

  @NonNull
  public final RecyclerView stopAddressList;

  /**
   * bind casts to DynamicTagContainerView, so the layout child must be that class or a subclass of
   * it.
   */
  @NonNull
  public final DynamicTagContainerView tagView;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripStartTime;

  /**
   * card sits between tagView and tripEndTime, matching where bind obtains it. Six parameters are
   * TextViews, so bind's positional call must keep this exact order, because a swap would still
   * compile.
   */
  private MarketplaceSeriesRideBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
      @NonNull TextView estEarningsLabel, @NonNull TextView hyphen, @NonNull TextView repeatingDays,
      @NonNull RecyclerView stopAddressList, @NonNull DynamicTagContainerView tagView,
      @NonNull CardView card, @NonNull TextView tripEndTime, @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.card = card;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.hyphen = hyphen;
    this.repeatingDays = repeatingDays;
    this.stopAddressList = stopAddressList;
    this.tagView = tagView;
    this.tripEndTime = tripEndTime;
    this.tripStartTime = tripStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceSeriesRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card root itself, which bind requires; a non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_marketplace_series_ride, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would reach addView on null, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    // bind's failure propagates, so inflate never returns a partly bound card.
    return bind(root);
  }

  @NonNull
  public static MarketplaceSeriesRideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      id = R.id.estEarnings;
      TextView estEarnings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estEarnings == null) {
        break missingId;
      }

      id = R.id.estEarningsLabel;
      TextView estEarningsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estEarningsLabel == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.repeatingDays;
      TextView repeatingDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatingDays == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      RecyclerView stopAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

      id = R.id.tagView;
      // A child with this id of another class throws ClassCastException here rather than the
      // missing-id error.
      DynamicTagContainerView tagView = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // This cast runs mid-sequence, so a root that is not a CardView throws ClassCastException
      // before tripEndTime and tripStartTime are checked.
      CardView card = (CardView) rootView;

      id = R.id.tripEndTime;
      TextView tripEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripEndTime == null) {
        break missingId;
      }

      id = R.id.tripStartTime;
      TextView tripStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripStartTime == null) {
        break missingId;
      }

      // rootView and card are passed the same reference.
      return new MarketplaceSeriesRideBinding((CardView) rootView, estEarnings, estEarningsLabel,
          hyphen, repeatingDays, stopAddressList, tagView, card, tripEndTime, tripStartTime);
    }
    // For example, if only tripStartTime is absent, seven lookups pass and the message ends in
    // :id/tripStartTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
