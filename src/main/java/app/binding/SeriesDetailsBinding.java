/*
 * Wraps the activity_series_details layout, whose root is a FrameLayout, and exposes fourteen
 * typed children. These include the map, toolbar texts, header, ride info, selling points, shimmer
 * placeholder, progress bar, error view and review button. The inflate overloads build the tree
 * and pass it to bind. bind finds each child by ID in a fixed order, casts it to its declared
 * class, and builds the binding only when all are present. A missing child ends construction with
 * an exception naming its ID, so every field of an existing instance is set.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.rideDetails.common.header.RideDetailsHeaderSectionView;
import com.teltanix.driver.marketplace.rideDetails.common.rideInfo.RideInfoView;
import com.teltanix.driver.marketplace.seriesRideDetails.sellingPoints.SeriesSellingPointsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class SeriesDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final RideDetailsHeaderSectionView headerView;

  /**
   * Help is a TextView here, so click handling is attached to a text view rather than a button
   * type.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reviewRidesButton;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so the layout must declare that
   * class under rideDetailsToolbar or the cast fails.
   */
  @NonNull
  public final Toolbar rideDetailsToolbar;

  @NonNull
  public final RideInfoView rideInfoView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SeriesSellingPointsView sellingPointList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  private SeriesDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ErrorEmptyView errorEmptyView,
      @NonNull RideDetailsHeaderSectionView headerView, @NonNull TextView helpButton,
      @NonNull HsdMapView mapView, @NonNull ProgressBar progressBar,
      @NonNull Button reviewRidesButton, @NonNull Toolbar rideDetailsToolbar,
      @NonNull RideInfoView rideInfoView, @NonNull ScrollView scrollContainer,
      @NonNull SeriesSellingPointsView sellingPointList,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView toolbarSubTitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorEmptyView = errorEmptyView;
    this.headerView = headerView;
    this.helpButton = helpButton;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.reviewRidesButton = reviewRidesButton;
    this.rideDetailsToolbar = rideDetailsToolbar;
    this.rideInfoView = rideInfoView;
    this.scrollContainer = scrollContainer;
    this.sellingPointList = sellingPointList;
    this.shimmerLayout = shimmerLayout;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_series_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Each lookup sets id first, so when any check breaks out, id names the view that was not
    // found.
    missingId: {
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorEmptyView;
      ErrorEmptyView errorEmptyView = (ErrorEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      RideDetailsHeaderSectionView headerView = (RideDetailsHeaderSectionView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = (HsdMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // progressBar uses an ID from a different R class than its neighbours; the layout must
      // reference that same resource.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviewRidesButton;
      Button reviewRidesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reviewRidesButton == null) {
        break missingId;
      }

      id = R.id.rideDetailsToolbar;
      // If the view under this ID is a platform Toolbar or another type, ClassCastException is
      // thrown instead of the missing-view exception.
      Toolbar rideDetailsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (rideDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.rideInfoView;
      RideInfoView rideInfoView = (RideInfoView) ViewBindings.findChildViewById(rootView, id);
      if (rideInfoView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sellingPointList;
      SeriesSellingPointsView sellingPointList = (SeriesSellingPointsView) ViewBindings.findChildViewById(rootView, id);
      if (sellingPointList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null; the root must be a FrameLayout for
      // this cast.
      return new SeriesDetailsBinding((FrameLayout) rootView, contentContainer, errorEmptyView,
          headerView, helpButton, mapView, progressBar, reviewRidesButton, rideDetailsToolbar,
          rideInfoView, scrollContainer, sellingPointList, shimmerLayout, toolbarSubTitle,
          toolbarTitle);
    }
    // For example, if shimmerLayout is absent the message ends in ":id/shimmerLayout", and
    // toolbarSubTitle and toolbarTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
