/*
 * Gives typed access to a claim-calendar layout made of a ConstraintLayout root and thirty child
 * views: text labels, three progress bars, a Button, a calendar, a map view, a tag container, a
 * RecyclerView, two ImageViews and five views typed only as View. There is no inflate method, so
 * the layout is inflated elsewhere and its root is passed to bind. bind walks the thirty IDs in
 * field order and returns a binding only when all of them resolve. Otherwise it throws with the
 * resource name of the first missing ID. One lookup, progressBar, takes its ID from another
 * package's R class, unlike the rest.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import us.cylevik.common.calendar.view.CalendarView;
import us.cylevik.common.map.HsdMapView;

public final class ClaimCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final TextView bonusFare;

  @NonNull
  public final TextView boosterCount;

  /**
   * One of three separate ProgressBar fields, each found under its own ID; buttonProgressBar,
   * progressBar and tripSelectionProgress are distinct views.
   */
  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final View calendarDisabledView;

  /**
   * Typed as android.widget.Button, so only Button methods are reachable through this field.
   */
  @NonNull
  public final Button claimButton;

  /**
   * This CalendarView is the class imported from the common calendar package, not
   * android.widget.CalendarView, which has the same simple name.
   */
  @NonNull
  public final CalendarView claimCalendar;

  /**
   * The FrameLayout and the calendar are two separate lookups, and both must be present for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout claimCalendarContainer;

  @NonNull
  public final TextView claimStatusCount;

  @NonNull
  public final TextView claimStatusFooter;

  /**
   * One of five fields typed only as View; callers get only the View API on it without a cast.
   */
  @NonNull
  public final View claimableByAllIndicator;

  @NonNull
  public final TextView claimableByAllInfo;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView driverStanding;

  @NonNull
  public final TextView estLabel;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView fareAndBonusDescription;

  @NonNull
  public final View fareFaqClickContainer;

  @NonNull
  public final View fareSpacer;

  @NonNull
  public final View headerBackground;

  /**
   * The binding only stores this reference and calls nothing on the map view itself.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView potentialEarnings;

  @NonNull
  public final TextView primaryCdInfo;

  /**
   * Its ID comes from another package's R class rather than the app's R; see the matching lookup
   * in bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView repeatingDays;

  @NonNull
  public final TextView seriesTime;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final DynamicTagContainerView tagView;

  @NonNull
  public final ProgressBar tripSelectionProgress;

  /**
   * Thirty-one parameters, many of them TextView or View, so the compiler cannot catch a swapped
   * argument; bind's call must list them in exactly this order.
   */
  private ClaimCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressRecycler, @NonNull TextView bonusFare,
      @NonNull TextView boosterCount, @NonNull ProgressBar buttonProgressBar,
      @NonNull View calendarDisabledView, @NonNull Button claimButton,
      @NonNull CalendarView claimCalendar, @NonNull FrameLayout claimCalendarContainer,
      @NonNull TextView claimStatusCount, @NonNull TextView claimStatusFooter,
      @NonNull View claimableByAllIndicator, @NonNull TextView claimableByAllInfo,
      @NonNull TextView dateRange, @NonNull TextView driverStanding, @NonNull TextView estLabel,
      @NonNull ImageView faqIcon, @NonNull TextView fareAndBonusDescription,
      @NonNull View fareFaqClickContainer, @NonNull View fareSpacer,
      @NonNull View headerBackground, @NonNull HsdMapView mapView, @NonNull ImageView plusIcon,
      @NonNull TextView potentialEarnings, @NonNull TextView primaryCdInfo,
      @NonNull ProgressBar progressBar, @NonNull TextView repeatingDays,
      @NonNull TextView seriesTime, @NonNull TextView seriesTitle,
      @NonNull DynamicTagContainerView tagView, @NonNull ProgressBar tripSelectionProgress) {
    this.rootView = rootView;
    this.addressRecycler = addressRecycler;
    this.bonusFare = bonusFare;
    this.boosterCount = boosterCount;
    this.buttonProgressBar = buttonProgressBar;
    this.calendarDisabledView = calendarDisabledView;
    this.claimButton = claimButton;
    this.claimCalendar = claimCalendar;
    this.claimCalendarContainer = claimCalendarContainer;
    this.claimStatusCount = claimStatusCount;
    this.claimStatusFooter = claimStatusFooter;
    this.claimableByAllIndicator = claimableByAllIndicator;
    this.claimableByAllInfo = claimableByAllInfo;
    this.dateRange = dateRange;
    this.driverStanding = driverStanding;
    this.estLabel = estLabel;
    this.faqIcon = faqIcon;
    this.fareAndBonusDescription = fareAndBonusDescription;
    this.fareFaqClickContainer = fareFaqClickContainer;
    this.fareSpacer = fareSpacer;
    this.headerBackground = headerBackground;
    this.mapView = mapView;
    this.plusIcon = plusIcon;
    this.potentialEarnings = potentialEarnings;
    this.primaryCdInfo = primaryCdInfo;
    this.progressBar = progressBar;
    this.repeatingDays = repeatingDays;
    this.seriesTime = seriesTime;
    this.seriesTitle = seriesTitle;
    this.tagView = tagView;
    this.tripSelectionProgress = tripSelectionProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; each ViewBindings.findChildViewById call searches below
   * rootView, so binding runs up to thirty tree searches, and an ID on rootView itself never
   * matches.
   */
  @NonNull
  public static ClaimCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its ID for the error below.
    int id;
    missingId: {
      // The field is addressRecycler but the layout ID is addressList; the ID name is what must
      // match.
      id = R.id.addressList;
      RecyclerView addressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.bonusFare;
      TextView bonusFare = ViewBindings.findChildViewById(rootView, id);
      if (bonusFare == null) {
        break missingId;
      }

      id = R.id.boosterCount;
      TextView boosterCount = ViewBindings.findChildViewById(rootView, id);
      if (boosterCount == null) {
        break missingId;
      }

      id = R.id.buttonProgressBar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.calendarDisabledView;
      View calendarDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDisabledView == null) {
        break missingId;
      }

      id = R.id.claimButton;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // The generic lookup is cast to CalendarView on assignment, so a different widget carrying
      // this ID fails with ClassCastException here instead of reaching the missing-ID error.
      id = R.id.claimCalendar;
      CalendarView claimCalendar = ViewBindings.findChildViewById(rootView, id);
      if (claimCalendar == null) {
        break missingId;
      }

      id = R.id.claimCalendarContainer;
      FrameLayout claimCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimCalendarContainer == null) {
        break missingId;
      }

      id = R.id.claimStatusCount;
      TextView claimStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (claimStatusCount == null) {
        break missingId;
      }

      id = R.id.claimStatusFooter;
      TextView claimStatusFooter = ViewBindings.findChildViewById(rootView, id);
      if (claimStatusFooter == null) {
        break missingId;
      }

      id = R.id.claimableByAllIndicator;
      View claimableByAllIndicator = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllIndicator == null) {
        break missingId;
      }

      id = R.id.claimableByAllInfo;
      TextView claimableByAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllInfo == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.driverStanding;
      TextView driverStanding = ViewBindings.findChildViewById(rootView, id);
      if (driverStanding == null) {
        break missingId;
      }

      id = R.id.estLabel;
      TextView estLabel = ViewBindings.findChildViewById(rootView, id);
      if (estLabel == null) {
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
      View fareSpacer = ViewBindings.findChildViewById(rootView, id);
      if (fareSpacer == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // Like the calendar, the view under this ID must be the imported map view class, or the
      // assignment's cast fails.
      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.potentialEarnings;
      TextView potentialEarnings = ViewBindings.findChildViewById(rootView, id);
      if (potentialEarnings == null) {
        break missingId;
      }

      id = R.id.primaryCdInfo;
      TextView primaryCdInfo = ViewBindings.findChildViewById(rootView, id);
      if (primaryCdInfo == null) {
        break missingId;
      }

      // The only ID not taken from the app's R class; the layout's progress bar must carry the ID
      // this class names, or bind stops here with this name in the message.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatingDays;
      TextView repeatingDays = ViewBindings.findChildViewById(rootView, id);
      if (repeatingDays == null) {
        break missingId;
      }

      id = R.id.seriesTime;
      TextView seriesTime = ViewBindings.findChildViewById(rootView, id);
      if (seriesTime == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      // Cast on assignment to the app's DynamicTagContainerView class, so a plain ViewGroup under
      // this ID would not satisfy the lookup.
      id = R.id.tagView;
      DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tripSelectionProgress;
      ProgressBar tripSelectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripSelectionProgress == null) {
        break missingId;
      }

      // With all thirty views found, the cast below is the last possible failure: a root of
      // another type throws ClassCastException.
      return new ClaimCalendarBinding((ConstraintLayout) rootView, addressRecycler, bonusFare,
          boosterCount, buttonProgressBar, calendarDisabledView, claimButton, claimCalendar,
          claimCalendarContainer, claimStatusCount, claimStatusFooter, claimableByAllIndicator,
          claimableByAllInfo, dateRange, driverStanding, estLabel, faqIcon, fareAndBonusDescription,
          fareFaqClickContainer, fareSpacer, headerBackground, mapView, plusIcon,
          potentialEarnings, primaryCdInfo, progressBar, repeatingDays, seriesTime, seriesTitle,
          tagView, tripSelectionProgress);
    }
    // Example: if only headerBackground is missing, the nineteen lookups before it pass, id holds
    // R.id.headerBackground, the ten later views are never looked up, and the message ends with a
    // name of the form package:id/headerBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
