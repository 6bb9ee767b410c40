/*
 * Binds the eligible-series card layout to typed fields. inflate builds
 * R.layout.view_eligible_series_card and hands its root to bind. bind looks up nine children by id
 * and also exposes the root card itself. Lookups run in a fixed order, and the first missing id
 * ends bind with a NullPointerException carrying that id's resource name. On success every field
 * holds a non-null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class EligibleSeriesCardBinding implements ViewBinding {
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
  public final TextView repeatingDays;

  @NonNull
  public final RecyclerView stopAddressList;

  @NonNull
  public final DynamicTagContainerView tagView;

  /**
   * Same object as rootView, the card root, held under a public name. getRoot and this field
   * return one view, so changes made through either show in both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripStartTime;

  private EligibleSeriesCardBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
      @NonNull TextView estEarningsLabel, @NonNull TextView hyphen,
      @NonNull ImageView promoIndicator, @NonNull TextView repeatingDays,
      @NonNull RecyclerView stopAddressList, @NonNull DynamicTagContainerView tagView,
      @NonNull CardView cardView, @NonNull TextView tripEndTime, @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.hyphen = hyphen;
    this.promoIndicator = promoIndicator;
    this.repeatingDays = repeatingDays;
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
  public static EligibleSeriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachRoot false and a possibly null parent, which only supplies layout
    // params. The root is added to parent below when asked, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_eligible_series_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static EligibleSeriesCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.estEarnings;
      TextView estEarnings = ViewBindings.findChildViewById(rootView, id);
      if (estEarnings == null) {
        break missingId;
      }

      id = R.id.estEarningsLabel;
      TextView estEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (estEarningsLabel == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.promoIndicator;
      ImageView promoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promoIndicator == null) {
        break missingId;
      }

      id = R.id.repeatingDays;
      TextView repeatingDays = ViewBindings.findChildViewById(rootView, id);
      if (repeatingDays == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      RecyclerView stopAddressList = ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

      id = R.id.tagView;
      // The result is cast to DynamicTagContainerView at this assignment. A view of another class
      // at this id fails with ClassCastException instead of the missing-view message.
      DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // No lookup here: the card is the root passed in. The cast sits between lookups, so a root
      // that is not a CardView throws ClassCastException here, before tripEndTime and
      // tripStartTime are searched.
      CardView cardView = (CardView) rootView;

      id = R.id.tripEndTime;
      TextView tripEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tripEndTime == null) {
        break missingId;
      }

      id = R.id.tripStartTime;
      TextView tripStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tripStartTime == null) {
        break missingId;
      }

      return new EligibleSeriesCardBinding((CardView) rootView, estEarnings, estEarningsLabel,
          hyphen, promoIndicator, repeatingDays, stopAddressList, tagView, cardView, tripEndTime,
          tripStartTime);
    }
    // id holds the last id written before the break, which is the missing view's id. The root cast
    // sets no id, so the root never appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
