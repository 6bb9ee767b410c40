/*
 * Binds the ride-details header section, a ConstraintLayout containing 19 required descendants.
 * These include an address list, banner views, fare and bonus views, ride-time text and a tag
 * container. inflate builds the tree from the layout resource and hands it to bind. bind looks up
 * each ID in a fixed order and either returns an instance with every field filled or throws,
 * naming the first ID it could not find. The public fields let callers fill and toggle these views
 * without further lookups. getRoot exposes the container itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideDetailsHeaderSectionBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final TextView bannerInfoButton;

  @NonNull
  public final TextView bannerView;

  @NonNull
  public final Group bonusFarViews;

  @NonNull
  public final TextView bonusFare;

  @NonNull
  public final View clickContainerSpacer;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView fareAndBonusDescription;

  @NonNull
  public final View fareFaqClickContainer;

  @NonNull
  public final Space fareSpacer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView plusIcon1;

  @NonNull
  public final TextView rideTime;

  @NonNull
  public final TextView seriesRepeatingDays;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final DynamicTagContainerView tagView;

  /**
   * Private, so instances exist only after bind has resolved all 19 views. The argument order must
   * match the order of the call at the end of bind.
   */
  private RideDetailsHeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressList, @NonNull ConstraintLayout bannerContainer,
      @NonNull TextView bannerInfoButton, @NonNull TextView bannerView,
      @NonNull Group bonusFarViews, @NonNull TextView bonusFare, @NonNull View clickContainerSpacer,
      @NonNull TextView estEarnings, @NonNull TextView estEarningsLabel, @NonNull ImageView faqIcon,
      @NonNull TextView fareAndBonusDescription, @NonNull View fareFaqClickContainer,
      @NonNull Space fareSpacer, @NonNull TextView header, @NonNull ImageView plusIcon1,
      @NonNull TextView rideTime, @NonNull TextView seriesRepeatingDays,
      @NonNull TextView subHeader, @NonNull DynamicTagContainerView tagView) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.bannerContainer = bannerContainer;
    this.bannerInfoButton = bannerInfoButton;
    this.bannerView = bannerView;
    this.bonusFarViews = bonusFarViews;
    this.bonusFare = bonusFare;
    this.clickContainerSpacer = clickContainerSpacer;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.faqIcon = faqIcon;
    this.fareAndBonusDescription = fareAndBonusDescription;
    this.fareFaqClickContainer = fareFaqClickContainer;
    this.fareSpacer = fareSpacer;
    this.header = header;
    this.plusIcon1 = plusIcon1;
    this.rideTime = rideTime;
    this.seriesRepeatingDays = seriesRepeatingDays;
    this.subHeader = subHeader;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailsHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the section root and not the
    // parent. The parent is still used for layout params. If attachToParent is true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ride_details_header_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideDetailsHeaderSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the ID that returned null. Views
    // nested inside bannerContainer are searched as well, because the lookup covers all
    // descendants of rootView, not just its direct children.
    missingId: {
      id = R.id.addressList;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerInfoButton;
      TextView bannerInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoButton == null) {
        break missingId;
      }

      id = R.id.bannerView;
      TextView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bonusFarViews;
      // The lookup is generic, so the type check happens on this assignment. If the view with this
      // ID is not a Group, the result is a ClassCastException, not a missing-view error.
      Group bonusFarViews = ViewBindings.findChildViewById(rootView, id);
      if (bonusFarViews == null) {
        break missingId;
      }

      id = R.id.bonusFare;
      TextView bonusFare = ViewBindings.findChildViewById(rootView, id);
      if (bonusFare == null) {
        break missingId;
      }

      id = R.id.clickContainerSpacer;
      // Typed as plain View, so any widget with this ID in the layout satisfies the lookup. The
      // same holds for fareFaqClickContainer.
      View clickContainerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (clickContainerSpacer == null) {
        break missingId;
      }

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

      id = R.id.faqIcon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.fareAndBonusDescription;
      TextView fareAndBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (fareAndBonusDescription == null) {
        break missingId;
      }

      id = R.id.fareFaqClickContainer;
      View fareFaqClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (fareFaqClickContainer == null) {
        break missingId;
      }

      id = R.id.fareSpacer;
      Space fareSpacer = ViewBindings.findChildViewById(rootView, id);
      if (fareSpacer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.plusIcon1;
      ImageView plusIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon1 == null) {
        break missingId;
      }

      id = R.id.rideTime;
      TextView rideTime = ViewBindings.findChildViewById(rootView, id);
      if (rideTime == null) {
        break missingId;
      }

      id = R.id.seriesRepeatingDays;
      TextView seriesRepeatingDays = ViewBindings.findChildViewById(rootView, id);
      if (seriesRepeatingDays == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Uses a custom view type. Changing this element's class in the layout means changing this
      // declaration, or the assignment fails with a ClassCastException.
      DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout. A different root type throws
      // here, after all 19 lookups have succeeded.
      return new RideDetailsHeaderSectionBinding((ConstraintLayout) rootView, addressList,
          bannerContainer, bannerInfoButton, bannerView, bonusFarViews, bonusFare,
          clickContainerSpacer, estEarnings, estEarningsLabel, faqIcon, fareAndBonusDescription,
          fareFaqClickContainer, fareSpacer, header, plusIcon1, rideTime, seriesRepeatingDays,
          subHeader, tagView);
    }
    // Converts the failing ID to its resource name for the exception message. For example, a
    // layout without subHeader fails here and names subHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
