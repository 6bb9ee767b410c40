/*
 * Binds the ride-details screen, whose root is a FrameLayout containing a toolbar with title and
 * subtitle, a scroll view, a map, a shimmer layout, two progress views, and cart and claim
 * controls. Either inflate overload ends in bind. The one-argument form passes no parent and no
 * attachment; the other builds the layout detached and adds it to the parent only when asked. bind
 * resolves seventeen children by id in field order. It returns a binding that holds them all with
 * the root, or throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.rideDetails.common.header.RideDetailsHeaderSectionView;
import com.teltanix.driver.marketplace.rideDetails.common.rideInfo.RideInfoView;
import com.teltanix.driver.marketplace.rideDetails.nextPrevRide.NextPrevRideView;
import com.teltanix.driver.marketplace.rideDetails.sellingPoints.SellingPointsView;
import com.teltanix.driver.marketplace.rideDetails.seriesInfo.SeriesInfoCardView;

import us.cylevik.common.map.HsdMapView;

public final class RideDetailsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the other bindings' roots; getRoot returns this type, and bind
   * casts the passed root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final TextView cartTimerText;

  /**
   * Typed as TextView, so the layout view under claimNowButton may be a TextView or any subclass
   * of it, a Button being one such subclass.
   */
  @NonNull
  public final TextView claimNowButton;

  /**
   * bind does not check where in the tree this container sits, only that some descendant of the
   * root carries its id.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RideDetailsHeaderSectionView headerView;

  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final NextPrevRideView nextPrevView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both this indicator and progressBar are required; bind fails if either is absent from the
   * layout.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final Toolbar rideDetailsToolbar;

  @NonNull
  public final RideInfoView rideInfoView;

  /**
   * The scroll view and contentContainer are resolved independently by id, so bind does not rely
   * on one being inside the other.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SellingPointsView sellingPointsView;

  @NonNull
  public final SeriesInfoCardView seriesInfoCard;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  private RideDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button addToCartButton,
      @NonNull TextView cartTimerText, @NonNull TextView claimNowButton,
      @NonNull ConstraintLayout contentContainer, @NonNull RideDetailsHeaderSectionView headerView,
      @NonNull HsdMapView mapView, @NonNull NextPrevRideView nextPrevView,
      @NonNull ProgressBar progressBar, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull Toolbar rideDetailsToolbar, @NonNull RideInfoView rideInfoView,
      @NonNull ScrollView scrollContainer, @NonNull SellingPointsView sellingPointsView,
      @NonNull SeriesInfoCardView seriesInfoCard, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.cartTimerText = cartTimerText;
    this.claimNowButton = claimNowButton;
    this.contentContainer = contentContainer;
    this.headerView = headerView;
    this.mapView = mapView;
    this.nextPrevView = nextPrevView;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.rideDetailsToolbar = rideDetailsToolbar;
    this.rideInfoView = rideInfoView;
    this.scrollContainer = scrollContainer;
    this.sellingPointsView = sellingPointsView;
    this.seriesInfoCard = seriesInfoCard;
    this.shimmerLayout = shimmerLayout;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching here would make
    // the inflater return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_ride_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the same order as the fields. A break from any check jumps past the
    // constructor call to the error path, with id holding the failed lookup. With seventeen
    // required views, any single absent view makes the whole bind fail.
    missingId: {
      id = R.id.addToCartButton;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.cartTimerText;
      TextView cartTimerText = ViewBindings.findChildViewById(rootView, id);
      if (cartTimerText == null) {
        break missingId;
      }

      id = R.id.claimNowButton;
      TextView claimNowButton = ViewBindings.findChildViewById(rootView, id);
      if (claimNowButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The result type is inferred from the assignment, so an id on a view of another class
      // passes the null check and throws ClassCastException here instead.
      RideDetailsHeaderSectionView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nextPrevView;
      NextPrevRideView nextPrevView = ViewBindings.findChildViewById(rootView, id);
      if (nextPrevView == null) {
        break missingId;
      }

      // This id is read from com.gallevo.R rather than the app's R. The lookup finds the progress
      // bar only if that constant equals the id the layout assigns to it.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rideDetailsToolbar;
      Toolbar rideDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rideDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.rideInfoView;
      RideInfoView rideInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sellingPointsView;
      SellingPointsView sellingPointsView = ViewBindings.findChildViewById(rootView, id);
      if (sellingPointsView == null) {
        break missingId;
      }

      id = R.id.seriesInfoCard;
      SeriesInfoCardView seriesInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesInfoCard == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups. A root of another type therefore
      // throws ClassCastException rather than the missing-view error.
      return new RideDetailsBinding((FrameLayout) rootView, addToCartButton, cartTimerText,
          claimNowButton, contentContainer, headerView, mapView, nextPrevView, progressBar,
          progressIndicator, rideDetailsToolbar, rideInfoView, scrollContainer, sellingPointsView,
          seriesInfoCard, shimmerLayout, toolbarSubTitle, toolbarTitle);
    }
    // Builds the message from the id's full resource name, in package:id/name form, for whichever
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
