/*
 * Wraps the marketplace_overview_ride_view layout so callers get typed references to its children
 * without repeated lookups. inflate builds the view tree and hands it to bind, and bind can also
 * be called on a view inflated elsewhere. bind finds each child by ID, casts it to the expected
 * widget type, and passes all of them to the private constructor. The root must be a CardView; it
 * is returned by getRoot() and also stored as tripCard. If a child is missing, bind throws an
 * exception naming that ID, so an instance exists only when every field is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.view.LockableScrollView;

public final class MarketplaceOverviewRideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final ConstraintLayout overviewRideContents;

  @NonNull
  public final ImageView promoIndicator;

  @NonNull
  public final RecyclerView stopAddressList;

  @NonNull
  public final DynamicTagContainerView tagView;

  @NonNull
  public final LockableScrollView tripCardScrollContainer;

  /**
   * Same object as rootView, because bind takes the trip card by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final CardView tripCard;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripMetaData;

  @NonNull
  public final TextView tripStartTime;

  private MarketplaceOverviewRideBinding(@NonNull CardView rootView, @NonNull View bottomSpacer,
      @NonNull TextView estEarnings, @NonNull TextView estEarningsLabel, @NonNull TextView hyphen,
      @NonNull ConstraintLayout overviewRideContents, @NonNull ImageView promoIndicator,
      @NonNull RecyclerView stopAddressList, @NonNull DynamicTagContainerView tagView,
      @NonNull LockableScrollView tripCardScrollContainer, @NonNull CardView tripCard,
      @NonNull TextView tripEndTime, @NonNull TextView tripMetaData,
      @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.hyphen = hyphen;
    this.overviewRideContents = overviewRideContents;
    this.promoIndicator = promoIndicator;
    this.stopAddressList = stopAddressList;
    this.tagView = tagView;
    this.tripCardScrollContainer = tripCardScrollContainer;
    this.tripCard = tripCard;
    this.tripEndTime = tripEndTime;
    this.tripMetaData = tripMetaData;
    this.tripStartTime = tripStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. The layout is always inflated with attachToParent
   * false and then added by hand, so parent still supplies layout params for the root. Passing
   * true with a null parent fails at parent.addView.
   */
  @NonNull
  public static MarketplaceOverviewRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marketplace_overview_ride_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceOverviewRideBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the ID that was not found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bottomSpacer;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // Each cast assumes the layout declares that ID on a widget of the stated type; if it does
      // not, a ClassCastException is thrown instead of the missing-view exception.
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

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

      id = R.id.overviewRideContents;
      ConstraintLayout overviewRideContents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overviewRideContents == null) {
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

      id = R.id.tripCardScrollContainer;
      LockableScrollView tripCardScrollContainer = (LockableScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tripCardScrollContainer == null) {
        break missingId;
      }

      // No lookup and no id update happen here. A child search would not find the root's own ID,
      // so the root is cast directly, and a root that is not a CardView throws ClassCastException.
      CardView tripCard = (CardView) rootView;

      id = R.id.tripEndTime;
      TextView tripEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripEndTime == null) {
        break missingId;
      }

      id = R.id.tripMetaData;
      TextView tripMetaData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripMetaData == null) {
        break missingId;
      }

      id = R.id.tripStartTime;
      TextView tripStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripStartTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as tripCard.
      return new MarketplaceOverviewRideBinding((CardView) rootView, bottomSpacer, estEarnings,
          estEarningsLabel, hyphen, overviewRideContents, promoIndicator, stopAddressList, tagView,
          tripCardScrollContainer, tripCard, tripEndTime, tripMetaData, tripStartTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing tripEndTime gives a message ending in ":id/tripEndTime". Only the first absent view
    // in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
