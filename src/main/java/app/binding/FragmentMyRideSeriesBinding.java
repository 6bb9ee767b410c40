/*
 * Inflates the ride series layout and binds its ConstraintLayout root with twenty-five required
 * descendants. Among them are a claim button, two progress bars, a calendar, twelve text views, a
 * tag container, a map view and two recycler views. Both inflate overloads delegate to bind, which
 * resolves the IDs one at a time in field order and throws a NullPointerException naming the first
 * one it cannot find. The private constructor runs only when every lookup succeeds, so no field of
 * a built instance is null. The class only holds references, and filling or configuring the views
 * is left to its callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;
import us.cylevik.common.calendar.view.CalendarView;
import us.cylevik.common.map.HsdMapView;

/** Binds the views of layout/fragment_my_ride_series.xml. */
public final class FragmentMyRideSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tripSelectionProgress and buttonProgressBar are both ProgressBar and are bound by different
   * IDs, so each refers to its own widget even though their types match.
   */
  @NonNull
  public final ProgressBar tripSelectionProgress;

  @NonNull
  public final MaterialButton claimButton;

  @NonNull
  public final CalendarView claimCalendar;

  @NonNull
  public final ProgressBar buttonProgressBar;

  /**
   * calendarDisabledView, claimableByAllIndicator and primaryCdInfo are typed as plain View, so
   * any view class with their IDs satisfies the lookup.
   */
  @NonNull
  public final View calendarDisabledView;

  @NonNull
  public final TextView boosterCount;

  @NonNull
  public final TextView claimStatusCount;

  @NonNull
  public final TextView claimStatusFooter;

  @NonNull
  public final TextView driverStanding;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final TextView potentialEarnings;

  @NonNull
  public final TextView seriesTime;

  @NonNull
  public final TextView repeatingDays;

  @NonNull
  public final View claimableByAllIndicator;

  @NonNull
  public final View primaryCdInfo;

  @NonNull
  public final DynamicTagContainerView tagView;

  @NonNull
  public final TextView fareAndBonusDescription;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView bonusFare;

  /**
   * addressRecycler and addressList are both RecyclerView under different IDs, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final ImageView faqIcon;

  /**
   * Bound like every other view here, and nothing in this class forwards lifecycle calls to it.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView claimableByAllInfo;

  /**
   * Twelve parameters are TextView, three are View, and pairs of ProgressBar, ImageView and
   * RecyclerView share types. The argument order in bind must therefore match this list exactly,
   * because the compiler cannot catch two same-typed arguments being swapped.
   */
  private FragmentMyRideSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar tripSelectionProgress, @NonNull MaterialButton claimButton,
      @NonNull CalendarView claimCalendar, @NonNull ProgressBar buttonProgressBar,
      @NonNull View calendarDisabledView, @NonNull TextView boosterCount,
      @NonNull TextView claimStatusCount, @NonNull TextView claimStatusFooter,
      @NonNull TextView driverStanding, @NonNull TextView dateRange, @NonNull TextView seriesTitle,
      @NonNull TextView potentialEarnings, @NonNull TextView seriesTime,
      @NonNull TextView repeatingDays, @NonNull View claimableByAllIndicator,
      @NonNull View primaryCdInfo, @NonNull DynamicTagContainerView tagView,
      @NonNull TextView fareAndBonusDescription, @NonNull ImageView plusIcon,
      @NonNull TextView bonusFare, @NonNull RecyclerView addressRecycler,
      @NonNull ImageView faqIcon, @NonNull HsdMapView mapView, @NonNull RecyclerView addressList,
      @NonNull TextView claimableByAllInfo) {
    // Plain reference assignments with no copying or checks. Non-null is guaranteed only by bind
    // having rejected every absent view.
    this.rootView = rootView;
    this.tripSelectionProgress = tripSelectionProgress;
    this.claimButton = claimButton;
    this.claimCalendar = claimCalendar;
    this.buttonProgressBar = buttonProgressBar;
    this.calendarDisabledView = calendarDisabledView;
    this.boosterCount = boosterCount;
    this.claimStatusCount = claimStatusCount;
    this.claimStatusFooter = claimStatusFooter;
    this.driverStanding = driverStanding;
    this.dateRange = dateRange;
    this.seriesTitle = seriesTitle;
    this.potentialEarnings = potentialEarnings;
    this.seriesTime = seriesTime;
    this.repeatingDays = repeatingDays;
    this.claimableByAllIndicator = claimableByAllIndicator;
    this.primaryCdInfo = primaryCdInfo;
    this.tagView = tagView;
    this.fareAndBonusDescription = fareAndBonusDescription;
    this.plusIcon = plusIcon;
    this.bonusFare = bonusFare;
    this.addressRecycler = addressRecycler;
    this.faqIcon = faqIcon;
    this.mapView = mapView;
    this.addressList = addressList;
    this.claimableByAllInfo = claimableByAllInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind cast to ConstraintLayout, so it is the inflated layout's
    // root.
    return rootView;
  }

  @NonNull
  public static FragmentMyRideSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRideSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives this layout's own root. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_ride_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRideSeriesBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-five lookups go through this one block, and any null breaks out with id naming
    // the view. For example, if tripSelectionProgress is absent, no other lookup runs. If only
    // claimableByAllInfo is absent, all twenty-four earlier lookups run and the message names
    // claimableByAllInfo.
    missingId: {
      id = R.id.tripSelectionProgress;
      ProgressBar tripSelectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripSelectionProgress == null) {
        break missingId;
      }

      id = R.id.claimButton;
      MaterialButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claimCalendar;
      // The generic lookup result is cast to CalendarView at this assignment, so a view of another
      // class with this ID raises ClassCastException rather than the missing-view exception.
      CalendarView claimCalendar = ViewBindings.findChildViewById(rootView, id);
      if (claimCalendar == null) {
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

      id = R.id.boosterCount;
      TextView boosterCount = ViewBindings.findChildViewById(rootView, id);
      if (boosterCount == null) {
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

      id = R.id.driverStanding;
      TextView driverStanding = ViewBindings.findChildViewById(rootView, id);
      if (driverStanding == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.potentialEarnings;
      TextView potentialEarnings = ViewBindings.findChildViewById(rootView, id);
      if (potentialEarnings == null) {
        break missingId;
      }

      id = R.id.seriesTime;
      TextView seriesTime = ViewBindings.findChildViewById(rootView, id);
      if (seriesTime == null) {
        break missingId;
      }

      id = R.id.repeatingDays;
      TextView repeatingDays = ViewBindings.findChildViewById(rootView, id);
      if (repeatingDays == null) {
        break missingId;
      }

      id = R.id.claimableByAllIndicator;
      View claimableByAllIndicator = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllIndicator == null) {
        break missingId;
      }

      id = R.id.primaryCdInfo;
      View primaryCdInfo = ViewBindings.findChildViewById(rootView, id);
      if (primaryCdInfo == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Same pattern as the other lookups, typed as DynamicTagContainerView. It fails by cast
      // rather than by null if the view with this ID is of another class.
      DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.fareAndBonusDescription;
      TextView fareAndBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (fareAndBonusDescription == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.bonusFare;
      TextView bonusFare = ViewBindings.findChildViewById(rootView, id);
      if (bonusFare == null) {
        break missingId;
      }

      id = R.id.addressRecycler;
      RecyclerView addressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.addressList;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.claimableByAllInfo;
      TextView claimableByAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllInfo == null) {
        break missingId;
      }

      // Reached only with every local non-null. The root cast adds one more requirement, that the
      // layout root is a ConstraintLayout.
      return new FragmentMyRideSeriesBinding((ConstraintLayout) rootView, tripSelectionProgress,
          claimButton, claimCalendar, buttonProgressBar, calendarDisabledView, boosterCount,
          claimStatusCount, claimStatusFooter, driverStanding, dateRange, seriesTitle,
          potentialEarnings, seriesTime, repeatingDays, claimableByAllIndicator, primaryCdInfo,
          tagView, fareAndBonusDescription, plusIcon, bonusFare, addressRecycler, faqIcon, mapView,
          addressList, claimableByAllInfo);
    }
    // Only a break leads here, with id left at the failed lookup, and getResourceName throws if
    // that ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
