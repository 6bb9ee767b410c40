/*
 * Binds the trip-details screen, whose FrameLayout root holds, somewhere in its tree, a
 * SwipeRefreshLayout, a NestedScrollView, a content ConstraintLayout, a map view, a waypoint
 * RecyclerView, a toolbar, border views, buttons and several texts. inflate produces the tree and
 * hands the root to bind. bind resolves all nineteen children in a fixed order and constructs the
 * binding only when each is found, otherwise throwing with the first missing id. Nothing is stored
 * besides the final references, so callers work with the views directly through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;

public final class TripDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final View bottomButtonBackground;

  @NonNull
  public final View bottomButtonBackgroundShadow;

  /**
   * bind looks this up with an id from a different package's R class than most of this binding's
   * ids.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView checkInDisclaimerLabel;

  /**
   * The field name differs from its layout id check_in_info. The mapping lives only in bind, so
   * both must change together.
   */
  @NonNull
  public final TextView checkInfo;

  @NonNull
  public final Button checkinButton;

  @NonNull
  public final TextView estimatedEarnings;

  @NonNull
  public final TextView estimatedHeader;

  /**
   * The typed lookup in bind throws ClassCastException if the view under map_view is not an
   * HsdMapView.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final View topBorder;

  @NonNull
  public final ConstraintLayout tripDetailsContentContainer;

  @NonNull
  public final SwipeRefreshLayout tripDetailsSwipeContainer;

  @NonNull
  public final Toolbar tripDetailsToolbar;

  @NonNull
  public final TextView tripFooterInfo;

  @NonNull
  public final TextView tripHeaderDate;

  @NonNull
  public final RecyclerView waypointList;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument reaching it has
   * passed a null check.
   */
  private TripDetailsBinding(@NonNull FrameLayout rootView, @NonNull View bottomBorder,
      @NonNull View bottomButtonBackground, @NonNull View bottomButtonBackgroundShadow,
      @NonNull MaterialButton cancelButton, @NonNull TextView checkInDisclaimerLabel,
      @NonNull TextView checkInfo, @NonNull Button checkinButton,
      @NonNull TextView estimatedEarnings, @NonNull TextView estimatedHeader,
      @NonNull HsdMapView mapView, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView seriesText, @NonNull View topBorder,
      @NonNull ConstraintLayout tripDetailsContentContainer,
      @NonNull SwipeRefreshLayout tripDetailsSwipeContainer, @NonNull Toolbar tripDetailsToolbar,
      @NonNull TextView tripFooterInfo, @NonNull TextView tripHeaderDate,
      @NonNull RecyclerView waypointList) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.bottomButtonBackground = bottomButtonBackground;
    this.bottomButtonBackgroundShadow = bottomButtonBackgroundShadow;
    this.cancelButton = cancelButton;
    this.checkInDisclaimerLabel = checkInDisclaimerLabel;
    this.checkInfo = checkInfo;
    this.checkinButton = checkinButton;
    this.estimatedEarnings = estimatedEarnings;
    this.estimatedHeader = estimatedHeader;
    this.mapView = mapView;
    this.scrollContainer = scrollContainer;
    this.seriesText = seriesText;
    this.topBorder = topBorder;
    this.tripDetailsContentContainer = tripDetailsContentContainer;
    this.tripDetailsSwipeContainer = tripDetailsSwipeContainer;
    this.tripDetailsToolbar = tripDetailsToolbar;
    this.tripFooterInfo = tripFooterInfo;
    this.tripHeaderDate = tripHeaderDate;
    this.waypointList = waypointList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static TripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because an attaching inflate returns the parent rather than the
    // new root, and bind must receive the root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and id is assigned before each one. A break therefore leaves id
    // on the first child not found: a layout lacking both map_view and waypoint_list reports
    // map_view.
    missingId: {
      id = R.id.bottom_border;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // yields null for a non-ViewGroup root, which then reports bottom_border.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.bottom_button_background;
      View bottomButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBackground == null) {
        break missingId;
      }

      id = R.id.bottom_button_background_shadow;
      View bottomButtonBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBackgroundShadow == null) {
        break missingId;
      }

      // The layout's view must carry this other package's id. A locally defined id with the same
      // name has a different int value and would not match.
      id = com.dranebex.ui.R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkInDisclaimerLabel;
      TextView checkInDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.check_in_info;
      TextView checkInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkInfo == null) {
        break missingId;
      }

      id = R.id.checkin_button;
      Button checkinButton = ViewBindings.findChildViewById(rootView, id);
      if (checkinButton == null) {
        break missingId;
      }

      id = R.id.estimated_earnings;
      TextView estimatedEarnings = ViewBindings.findChildViewById(rootView, id);
      if (estimatedEarnings == null) {
        break missingId;
      }

      id = R.id.estimated_header;
      TextView estimatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (estimatedHeader == null) {
        break missingId;
      }

      id = R.id.map_view;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.series_text;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.tripDetailsContentContainer;
      ConstraintLayout tripDetailsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsContentContainer == null) {
        break missingId;
      }

      id = R.id.trip_details_swipe_container;
      SwipeRefreshLayout tripDetailsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsSwipeContainer == null) {
        break missingId;
      }

      id = R.id.trip_details_toolbar;
      Toolbar tripDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.trip_footer_info;
      TextView tripFooterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripFooterInfo == null) {
        break missingId;
      }

      id = R.id.trip_header_date;
      TextView tripHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderDate == null) {
        break missingId;
      }

      id = R.id.waypoint_list;
      RecyclerView waypointList = ViewBindings.findChildViewById(rootView, id);
      if (waypointList == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups. A wrongly typed root that still contains
      // every child fails here with ClassCastException.
      return new TripDetailsBinding((FrameLayout) rootView, bottomBorder, bottomButtonBackground,
          bottomButtonBackgroundShadow, cancelButton, checkInDisclaimerLabel, checkInfo,
          checkinButton, estimatedEarnings, estimatedHeader, mapView, scrollContainer, seriesText,
          topBorder, tripDetailsContentContainer, tripDetailsSwipeContainer, tripDetailsToolbar,
          tripFooterInfo, tripHeaderDate, waypointList);
    }
    // Reached only through a break. The resource name gives a readable message, e.g. "Missing
    // required view with ID: com.teltanix.driver:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that need to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
