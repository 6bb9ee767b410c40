/*
 * Binds one ride list card: a CardView root with start and end times, an estimated earnings value
 * and label, a hyphen text, a promo indicator, a stop address RecyclerView and a tag container.
 * inflate builds the card from its layout resource and passes the root to bind. bind resolves the
 * children in a fixed order and returns the binding, or throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final ImageView promoIndicator;

  @NonNull
  public final RecyclerView stopAddressList;

  @NonNull
  public final DynamicTagContainerView tagView;

  /**
   * cardView is the same object as the root, exposed as a public field; otherwise getRoot is the
   * only way to reach it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripStartTime;

  private RideListItemBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
      @NonNull TextView estEarningsLabel, @NonNull TextView hyphen,
      @NonNull ImageView promoIndicator, @NonNull RecyclerView stopAddressList,
      @NonNull DynamicTagContainerView tagView, @NonNull CardView cardView,
      @NonNull TextView tripEndTime, @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.hyphen = hyphen;
    this.promoIndicator = promoIndicator;
    this.stopAddressList = stopAddressList;
    this.tagView = tagView;
    this.cardView = cardView;
    this.tripEndTime = tripEndTime;
    this.tripStartTime = tripStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // Lookups run from estEarnings first to tripStartTime last, and the id reported on failure is
    // the first missing one in that order.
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

      id = R.id.promoIndicator;
      ImageView promoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoIndicator == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      RecyclerView stopAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

      id = R.id.tagView;
      DynamicTagContainerView tagView = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and id is not updated for it. A root that is not a
      // CardView throws ClassCastException before tripEndTime and tripStartTime are checked.
      CardView cardView = (CardView) rootView;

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

      // rootView is cast again for the root field, so rootView and cardView hold one and the same
      // CardView.
      return new RideListItemBinding((CardView) rootView, estEarnings, estEarningsLabel, hyphen,
          promoIndicator, stopAddressList, tagView, cardView, tripEndTime, tripStartTime);
    }
    // Example: if only promoIndicator is missing, the block breaks with id equal to
    // R.id.promoIndicator, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.marketplace_list_ride_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
