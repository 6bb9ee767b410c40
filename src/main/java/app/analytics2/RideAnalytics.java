/*
 * Turns driver-app interactions into named analytics events: each public method builds a Segment
 * Properties map and passes it, with a Context, to Analytics.screen or Analytics.track. Shared
 * builders assemble the common pieces. buildDriverProperties reads the stored driver from
 * AppPreferences, and buildTripListingProperties flattens a TripListing. buildStopProperties adds
 * a 1-based stop number to that, and buildWaypointProperties adds rider counts and timing for one
 * stop. Each Properties builder returns a new map, or null where noted, so callers can add keys
 * without affecting other events. Most optional inputs are skipped when null instead of being sent
 * as keys.
 */
package app.analytics2;

import android.content.Context;
import android.location.Location;

import com.teltanix.driver.util.AppPreferences;
import com.segment.analytics.Properties;

import app.assets.CommonHelper;
import app.assets.DateTimeUtils;
import app.assets.RiderHelper;
import app.assets.TextHelper;

import app.analytics4.AnalyticsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import us.cylevik.client.data.Driver;
import us.cylevik.client.data.DriverQualification;
import us.cylevik.client.data.DriverTripRating;
import us.cylevik.client.data.Leg;
import us.cylevik.client.data.Passenger;
import us.cylevik.client.data.Trip;
import us.cylevik.client.data.TripListing;
import us.cylevik.client.data.TripStatsReponse;
import us.cylevik.client.data.Waypoint;
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter;

/**
 * All members are static and no instance state is kept; the only shared field is TIMESTAMP_FORMAT.
 */
public class RideAnalytics {
  /**
   * Produces the date, a hyphen, the time and a numeric zone offset. Locale.US keeps the digits
   * and symbols the same whatever the device locale is.
   */
  public static final SimpleDateFormat TIMESTAMP_FORMAT =
          new SimpleDateFormat("yyyy-MM-dd-HH:mm:ssZ", Locale.US);

  /**
   * Notify analytics that the user tapped the "Get more rides home" button.
   */
  public static void trackGetMoreRidesHomeTapped(boolean isIncentive, Context context) {
    // buildDriverProperties hands back a new map, so adding isIncentive here does not leak into
    // any other event.
    Properties properties = buildDriverProperties(context);
    properties.put("isIncentive", isIncentive);
    Analytics.screen("Tapped Get More Rides Home", context, properties);
  }

  /**
   * Tracks that the user tapped the profile screen 'Help Center' button.
   */
  public static void trackHelpCenterTapped(Context context) {
    Analytics.screen("Tapped Help Center", context, buildDriverProperties(context));
  }

  public static void trackInRideEvent(Context context, String eventName, TripListing trip, String location) {
    Properties analyticsProps = new Properties();
    // Only the navigation version is added here. trackEventWithTrip merges it after the trip and
    // location keys, so it can override them, but it still loses to the velvaVex set last.
    analyticsProps.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    trackEventWithTrip(context, eventName, trip, location, analyticsProps);
  }

  /**
   * Tracks an event with a trip object and a location
   * @param tripListing If null, this param will be ignored and trip data will not be tracked
   * @param interactionLocationSlug If null this param will be ignored
   * @param additionalProperties If null this param will be ignored
   */
  public static void trackEventWithTrip(Context ctx, String eventName, TripListing tripListing, String interactionLocationSlug, Properties additionalProperties) {
    // Properties are merged in order, so later keys win: trip data first, then location, then
    // additionalProperties, then velvaVex.
    Properties analyticsProps = new Properties().putValue("category", "In-Ride Flow");
    if (tripListing != null) {
      // The listing keys never include "category", so the "In-Ride Flow" value set above survives
      // this merge.
      analyticsProps.putAll(buildTripListingProperties(tripListing));
    }
    if (interactionLocationSlug != null) {
      analyticsProps.put("location", interactionLocationSlug);
    }

    if (additionalProperties != null) {
      // Merged after the trip and location keys, so any key here, including category or location,
      // replaces the earlier value.
      analyticsProps.putAll(additionalProperties);
    }
    // Put last, so the stored driver slug overrides any velvaVex from the trip listing or
    // additionalProperties.
    analyticsProps.putValue("velvaVex", AppPreferences.getDriverSlug(ctx));

    Analytics.screen(eventName, ctx, analyticsProps);
  }

  /** Track that the driver logged in, also set various properties about the driver */
  public static void trackLoggedIn(Context ctx) {
    Driver driver = AppPreferences.getDriver(ctx);
    // With no stored driver all three values are null. The checks below then leave the map empty,
    // and the event is still sent.
    String driverSlug = driver == null ? null : driver.getSlug();
    Integer driverId = driver == null ? null : driver.getId();
    String driverState = driver == null ? null : driver.getState();

    Properties driverProperties = new Properties();
    if (driverSlug != null) {
      // These keys are userId and id, unlike the velvaVex and driverId keys that
      // buildDriverProperties uses for the same driver.
      driverProperties.put("userId", driverSlug);
    }
    if (driverId != null) {
      driverProperties.put("id", driverId);
    }
    if (driverState != null) {
      driverProperties.put("driverState", driverState);
    }
    Analytics.screen("Logged In", ctx, driverProperties);
  }

  /** Track that a driver logged out */
  public static void trackLoggedOut(Context ctx) {
    Analytics.screen("Logged Out", ctx);
  }

  /** Track that login attempt has failed */
  public static void trackLoginAttemptFailed(Context ctx) {
    Analytics.screen("Login Attempt Failed", ctx);
  }

  public static void trackMonthlyStatsTapped(Context context) {
    Analytics.screen("Tapped Monthly Stats", context, buildDriverProperties(context));
  }

  public static void trackMyRidesEvent(String eventName, Context ctx) {
    Properties analyticsProps = new Properties();
    analyticsProps.putCategory("My Rides");
    Analytics.screen(eventName, ctx, analyticsProps);
  }

  /**
   * @param waypoint If null, we will try to extract the waypoint ID from the waypoints array for
   *                 the trip listing based on the stop number.
   */
  public static void trackNavigationRedirect(TripListing trip, Waypoint waypoint, String placeIdForGoogle,
                                             Integer waypointId, int stopIndex, boolean inAppNavigationStarted, String destinationPlaceId,
                                             Context context) {
    // stopNum is stopIndex + 1 and is set even when trip is null, because buildStopProperties
    // tolerates a null listing.
    Properties analyticsProps = buildStopProperties(trip, stopIndex);
    analyticsProps.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    // Retrieve the waypoint and its ID from the stop index if no waypoint was provided.
    if (waypoint == null && stopIndex >= 0) {
      List<Waypoint> waypoints = RiderHelper.getRouteWaypointsSafe(trip);
      // A negative or out-of-range index leaves waypoint null and keeps the caller's waypointId.
      // For example, stopIndex 2 with two waypoints finds nothing. When a waypoint is found, its
      // id replaces whatever waypointId was passed in.
      if (waypoints != null && stopIndex < waypoints.size()) {
        waypoint = waypoints.get(stopIndex);
        waypointId = waypoint.getId();
      }
    }
    if (waypointId != null) {
      analyticsProps.put("activeWaypointId", waypointId);
    }
    if (destinationPlaceId != null) {
      analyticsProps.put("placeId", destinationPlaceId);
    }
    // placeId is sent whenever it is non-null, but passedToGoogle is skipped when
    // CommonHelper.isBlank reports the value blank.
    if (!CommonHelper.isBlank(placeIdForGoogle)) {
      analyticsProps.put("passedToGoogle", placeIdForGoogle);
    }
    if (waypoint != null && waypoint.getArriveByMin() != null) {
      // The arrival time is sent as the string from Iso8601UtcDateTypeAdapter.formatUtc and not as
      // a DateTime object.
      String arriveByMinStr = Iso8601UtcDateTypeAdapter.formatUtc(waypoint.getArriveByMin());
      analyticsProps.putValue("scheduledArrivesAt", arriveByMinStr);
    }
    // inAppNav is always present, true or false, unlike the optional keys above.
    analyticsProps.put("inAppNav", inAppNavigationStarted);

    Analytics.screen("Navigation Redirect", context, analyticsProps);
  }

  /** Track that a driver requested a password reset */
  public static void trackResetPasswordRequested(Context ctx) {
    Analytics.screen("Reset Password Requested", ctx);
  }

  /** Driver canceled a trip. */
  public static void trackCancelTrip(Context ctx) {
    Analytics.track("CD - Cancel Trip", ctx);
  }

  /** Driver opened the cancel trip reasons page. */
  public static void trackCancelTripReasons(Context ctx) {
    Analytics.track("CD - Cancel Trip Reasons", ctx);
  }

  public static void trackPastTripDetailsViewed(String driverSlug, Context context) {
    Properties analyticsProps = new Properties();
    // With a null slug the event is still tracked, only without velvaVex.
    if (driverSlug != null) analyticsProps.put("velvaVex", driverSlug);
    Analytics.track("Past Trip Details Viewed", context, analyticsProps);
  }

  /** The user tapped on the "Reset Password" button. */
  public static void trackResetPassword(Context ctx) {
    Analytics.track("Reset Password", ctx);
  }

  public static void trackRiderCheckIn(TripListing trip, int stopIndex, Context ctx) {
    // For example, stopIndex 0 is reported as stopNum 1.
    Analytics.track("Rider Check In", ctx, buildStopProperties(trip, stopIndex));
  }

  /** The details about a trip.
   *
   * @param analyticsProps All relevant props for a trip event
   */
  public static void trackTripDetails(Properties analyticsProps, Context ctx) {
    // The caller-built map is passed through unchanged; no driver or category keys are added here.
    Analytics.screen("Trip Details", ctx, analyticsProps);
  }

  /** Track that the user viewed the Waybill */
  public static void trackWaybill(Context ctx) {
    Analytics.screen("Waybill", ctx);
  }

  public static void trackSingleTripSelected(int numTripsInSeries, String tripSeriesSlug, Context context) {
    // A null context sends nothing at all.
    if (context == null) {
      return;
    }

    Properties analyticsProperties = new Properties();
    // dayNum carries numTripsInSeries, and location carries the series slug, not a place.
    analyticsProperties.putValue("dayNum", numTripsInSeries);
    analyticsProperties.putValue("location", tripSeriesSlug);
    Analytics.screen("Selected Single Trip in Series", context, analyticsProperties);
  }

  public static void trackBankAccountSetupTapped(Context context) {
    Analytics.screen("Tapped How To Set up Bank Account", context, buildDriverProperties(context));
  }

  public static void trackStartRide(TripListing trip, Context context) {
    // A null trip yields an empty map, so the event is still tracked.
    Analytics.track("Start Ride", context, buildTripListingProperties(trip));
  }

  /** Track that the in-ride summary was shown */
  public static void trackInRideSummary(final Context context, Trip trip) {
    Properties analyticsProps = new Properties();
    // A Trip is accepted where buildTripListingProperties expects a TripListing, and its keys are
    // copied into this separate map.
    analyticsProps.putAll(buildTripListingProperties(trip));
    Analytics.track("In Ride - Summary", context, analyticsProps);
  }

  public static void trackViewedCheckIn(Integer tripId, final Context context) {
    Properties analyticsProps = new Properties();
    if (tripId != null) {
      // trip_id is sent only when known, but version is always added.
      analyticsProps.put("trip_id", tripId);
    }
    analyticsProps.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    Analytics.screen("Viewed Check In", context, analyticsProps);
  }

  public static void trackWeeklyEarningsTapped(Context context) {
    Analytics.screen("Tapped on Weekly Earnings", context, buildDriverProperties(context));
  }

  public static void trackWeeklyStatsTapped(Context context) {
    Analytics.screen("Tapped Weekly Stats", context, buildDriverProperties(context));
  }

  /** Notify analytics that the user landed on the home screen */
  public static void trackHomeScreenLanded(Context context) {
    Analytics.track("Landed on Home Screen", context, buildDriverProperties(context));
  }

  public static void trackDepartClicked(TripListing trip, int stopIndex, Context context) {
    // A null trip sends no event. An out-of-range stop still sends one, with the null that
    // buildWaypointProperties returns.
    if (trip == null) {
      return;
    }

    Analytics.screen("Clicked Depart", context,
        buildWaypointProperties(trip, null, stopIndex));
  }

  /** Track the welcome new driver screen. */
  public static void trackWelcomeNewDriverScreen(Context context) {
    Analytics.track("Welcome New Driver Screen", context);
  }

  /** Learn more link on the locked ride dialog clicked */
  public static void trackLearnMoreLockedRideClicked(Context context) {
    Analytics.screen("Clicked Learn More Locked Ride Dialog", context);
  }

  /** Track that the profile screen was viewed */
  public static void trackProfileScreenViewed(Context context) {
    Analytics.track("Viewed Profile screen", context, buildDriverProperties(context));
  }

  /**
   * @param elapsedTutorialViewTime Time spent viewing the tutorial
   * @param appClose                Tracked as "app-close"
   */
  public static void trackTutorialClosed(Context context, long elapsedTutorialViewTime, boolean appClose) {
    Properties analyticsProps = new Properties();
    // The elapsed time is sent as the raw long the caller passes; no unit conversion happens here.
    analyticsProps.put("elapsedTutorialViewTime", elapsedTutorialViewTime);
    analyticsProps.put("app-close", appClose);
    Analytics.screen("Close Tutorial", context, analyticsProps);
  }

  public static void trackDriverTermsViewed(String driverSlug, Context context) {
    Properties analyticsProps = new Properties();
    // velvaVex is omitted when the slug is null; the event is sent either way.
    if (driverSlug != null) analyticsProps.put("velvaVex", driverSlug);
    Analytics.screen("Driver Terms of Use Viewed", context, analyticsProps);
  }

  /** GPS disabled reminder dialog displayed to driver. */
  public static void trackGpsDisabledReminderDisplayed(Context ctx) {
    Analytics.screen("GPS Disabled Reminder Displayed", ctx);
  }

  /**
   * Reads the driver from AppPreferences on each call, so the values reflect whatever driver is
   * stored at the time of tracking.
   */
  private static Properties buildDriverProperties(Context context) {
    Driver driver = AppPreferences.getDriver(context);
    // No stored driver gives an empty map and not null, so callers can always add keys to the
    // result.
    if (driver == null) {
      return new Properties();
    }

    String driverSlug = driver.getSlug();
    Integer driverId = driver.getId();

    Properties analyticsProps = new Properties();
    // Each key is added only when present. A driver with an id but no slug yields just driverId.
    if (driverSlug != null) {
      analyticsProps.put("velvaVex", driverSlug);
    }
    if (driverId != null) {
      analyticsProps.put("driverId", driverId);
    }

    return analyticsProps;
  }

  /** Return a new {@link Properties} Object without any properties if listing is null */
  public static Properties buildTripListingProperties(TripListing listing) {
    // Returns an empty map instead of null, which lets trackStartRide and buildStopProperties use
    // the result without checks.
    if (listing == null) {
      return new Properties();
    }

    // The same listing id is written under three keys: id, trip_id and tripId. putValue returns
    // the same map, which allows the chain.
    Properties analyticsProps = new Properties()
        .putValue("id", listing.getId())
        .putValue("trip_id", listing.getId())
        .putValue("tripId", listing.getId())
        .putValue("slug", listing.getSlug());

    // velvaVex and driverId come from the listing's own driver, which can differ from the driver
    // stored in AppPreferences.
    if (listing.getDriver() != null) {
      if (listing.getDriver().getSlug() != null) {
        analyticsProps.putValue("velvaVex", listing.getDriver().getSlug());
      }
      if (listing.getDriver().getId() != null) {
        analyticsProps.putValue("driverId", listing.getDriver().getId());
      }
    }

    if (listing.getDriver() != null && listing.getDriver().getSlug() != null) {
      analyticsProps.putValue("velvaVex", listing.getDriver().getSlug());
    }

    DateTime now = new DateTime();
    // minutesBeforeTripStart is added only while the start is still in the future. A past or
    // missing start time leaves the key out.
    if (listing.getPlannedOrActualStartTime() != null &&
            now.isBefore(listing.getPlannedOrActualStartTime())) {
      analyticsProps.putValue("minutesBeforeTripStart", DateTimeUtils.minutesBetweenLocalDates(now, listing.getPlannedOrActualStartTime()));
    }

    return analyticsProps;
  }

  /**
   * Builds the properties for the given TripListing plus the 1-based stop number. If the
   * TripListing is null, only the stop number is set.
   */
  public static Properties buildStopProperties(TripListing trip, int stopIndex) {
    // The map comes new from buildTripListingProperties, so adding stopNum here affects no other
    // caller.
    Properties properties = buildTripListingProperties(trip);
    properties.putValue("stopNum", stopIndex + 1);
    return properties;
  }

  public static Properties buildWaypointProperties(TripListing trip,
                                                   Waypoint waypoint,
                                                   int stopIndex) {
    // Returns null, not an empty map, for a null trip. The arrived-at callers check for it, but
    // the depart and complete-ride callers return earlier on a null trip instead.
    if (trip == null) {
      return null;
    }

    // stopNum is set before the waypoint lookup. An invalid index below discards this map and
    // returns null.
    Properties properties = buildStopProperties(trip, stopIndex);

    if (waypoint == null) {
      List<Waypoint> waypoints = RiderHelper.getRouteWaypointsSafe(trip);
      // Checking both bounds before get avoids an IndexOutOfBoundsException. For example,
      // stopIndex -1, or 3 with three waypoints, returns null.
      if (stopIndex < 0 || stopIndex >= waypoints.size()) {
        return null;
      }

      waypoint = waypoints.get(stopIndex);
    }

    int numRiders;
    // An anchor waypoint counts every unique passenger on the trip, while any other stop counts
    // only its own passengers. A null passenger list counts as 0.
    if (waypoint.isAnchor()) {
      numRiders = RiderHelper.getUniquePassengers(trip).size();
    } else {
      List<Passenger> passengers = waypoint.getPassengers();
      numRiders = passengers == null ? 0 : passengers.size();
    }

    properties.putValue("numRiders", numRiders);

    // Include the time difference from now to the scheduled arrival time for the stop.
    DateTime scheduledArrivalTime = waypoint.getArriveByMin();
    // Without a scheduled arrival the key is left out. Otherwise the value comes from
    // minutesBetweenLocalDatesRounded, taken from the scheduled time to now.
    if (scheduledArrivalTime != null) {
      properties.putValue(
          "minutesAfterPlannedTime",
          DateTimeUtils.minutesBetweenLocalDatesRounded(scheduledArrivalTime, new DateTime(), false));
    }

    return properties;
  }

  /** Track that the ride tutorial was loaded. */
  public static void trackRideTutorialLoaded(Context ctx) {
    Analytics.screen("Load Ride Tutorial", ctx);
  }

  private static String buildRequiredQualifications(TripListing trip) {
    // A null list returns null, so trackTripEvent leaves requiredQualifications out instead of
    // sending an empty value.
    List<DriverQualification> requiredQualFlags = trip.getRequiredDriverQualifications();
    if (requiredQualFlags == null) {
      return null;
    }

    List<String> requiredQualKeys = new ArrayList<>();
    // One key per qualification, kept in list order.
    for (DriverQualification qualification : requiredQualFlags) {
      requiredQualKeys.add(qualification.getKey());
    }

    // The keys are joined with TextHelper.joinItemsDefault, passing empty strings for its two
    // extra arguments.
    return TextHelper.joinItemsDefault(requiredQualKeys, "", "");
  }

  public static void trackTutorialScreenViewed(int screenNumber, Context context) {
    // For example, screenNumber 3 gives "Screen 3 Tutorial". Locale.US keeps the number in ASCII
    // digits on any device.
    Analytics.track(String.format(Locale.US, "Screen %d Tutorial", screenNumber), context);
  }

  public static void trackFeedbackSubmitted(TripListing trip, DriverTripRating rating, List<String> selectedKeys, Context context) {
    Properties analyticsProps = new Properties();

    // Without a trip, only the feedback keys are sent.
    if (trip != null) {
      analyticsProps.putAll(buildTripListingProperties(trip));
    }

    // The rating is sent as its toString text.
    analyticsProps.putValue("rating", rating.toString());
    // Both null and empty selections leave selectedKeys out, so the two cases look the same in the
    // data.
    if (selectedKeys != null && !selectedKeys.isEmpty()) {
      analyticsProps.putValue("selectedKeys", selectedKeys);
    }

    Analytics.screen("Submitted feedback", context, analyticsProps);
  }

  /** Tapped the ride series available button. */
  public static void trackRideSeriesAvailableTapped(String segmentId, int numSeriesAvailable, Context context) {
    Properties analyticsProps = new Properties();
    // location carries the segmentId passed in.
    analyticsProps.putValue("location", segmentId);
    analyticsProps.putValue("numSeriesAvailable", numSeriesAvailable);
    Analytics.screen("Tapped Ride Series Available Button", context, analyticsProps);
  }

  public static void trackArrivedAtDropoffClicked(TripListing trip, int stopIndex, Context context) {
    if (trip == null) {
      return;
    }

    Properties properties = buildWaypointProperties(trip, null, stopIndex);
    // version is added only when buildWaypointProperties produced a map. An out-of-range stop
    // still sends the event with null properties.
    if (properties != null) {
      properties.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    }

    Analytics.screen("Clicked Arrived at Dropoff", context, properties);
  }

  public static void trackArrivedAtPickupClicked(TripListing trip, int stopIndex, Context context) {
    if (trip == null) {
      return;
    }

    Properties properties = buildWaypointProperties(trip, null, stopIndex);
    // Same rule as the dropoff event: version is added only when the stop could be resolved.
    if (properties != null) {
      properties.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    }

    Analytics.screen("Clicked Arrived at Pickup", context, properties);
  }

  public static void trackCallUsTapped(Context context) {
    Analytics.screen("Tapped Call Us", context, buildDriverProperties(context));
  }

  /** Track that the cart timer expired. */
  public static void trackCartTimerExpired(Context context) {
    // A null context sends nothing.
    if (context == null) {
      return;
    }
    Analytics.screen("Cart Timer Expired", context);
  }

  /** Canceled trip */
  public static void trackTripCanceled(Context context, String driverSlug, Integer tripId, String tripSlug, String cancelReason,
                                       String cancelReasonKey, int hoursBeforeStartMin) {
    // Unlike most methods here, no value is null-checked; every key is put as passed.
    Properties analyticsProps = new Properties();
    analyticsProps.put("velvaVex", driverSlug);
    analyticsProps.put("id", tripId);
    analyticsProps.put("slug", tripSlug);
    analyticsProps.put("cancelReasonText", cancelReason);
    analyticsProps.put("cancelReasonKey", cancelReasonKey);
    // hoursBeforeStartMin is reported under the key hoursBeforePlannedStart.
    analyticsProps.put("hoursBeforePlannedStart", hoursBeforeStartMin);

    Analytics.screen("CD - Canceled Trip", context, analyticsProps);
  }

  /**
   * Track that a Check In POST has succeeded.
   */
  public static void trackCheckInSucceeded(Integer tripId, final Context context) {
    Properties analyticsProps = new Properties();
    if (tripId != null) {
      // trip_id is optional, but version is always added.
      analyticsProps.put("trip_id", tripId);
    }

    analyticsProps.put("version", AnalyticsUtil.INSTANCE.getNavigationVersion());
    Analytics.screen("Check In Succeeded", context, analyticsProps);
  }

  public static void trackTripEvent(int numTripsViewed, int listPosition, double pledgeAmount, int numRiders, String eventName, String screenName, String driverSlug, TripListing trip, Context context) {
    // isInSeries is true exactly when the trip has a template id. velvaVex comes from the
    // driverSlug argument, not from the listing's driver.
    Properties analyticsProps = new Properties()
            .putValue("id", trip.getId())
            .putValue("slug", trip.getSlug())
            .putValue("numTrips", numTripsViewed)
            .putValue("listPosition", listPosition)
            .putValue("estFare", pledgeAmount)
            .putValue("numRiders", numRiders)
            .putValue("isInSeries", trip.getTripTemplateId() != null)
            .putValue("isRideOpportunity", trip.getTripOpportunity())
            .putValue("velvaVex", driverSlug)
            .putValue("location", screenName);
    List<Leg> legs = trip.getLegs();
    // Any of these can be null. Each matching key below is added only when its value is present.
    String requiredQualsStr = buildRequiredQualifications(trip);
    Float totalMinutes = trip.totalMinutes();
    Double totalMiles = trip.totalMiles();
    TripStatsReponse tripStats = trip.getStats();
    // A missing stats object makes all four stats-derived values null, so none of their keys are
    // sent.
    Double driverRating = tripStats == null ? null : tripStats.getScore();
    Double bufferMinutes = tripStats == null ? null : tripStats.getBeforeTimeGapMinutes();
    Double commuteMiles = tripStats == null ? null : tripStats.getBeforeEtaMiles();
    Double commuteMinutes = tripStats == null ? null : tripStats.getBeforeEtaMinutes();

    if (commuteMinutes != null) {
      analyticsProps.putValue("commuteMinutes", commuteMinutes);
    }

    // Commute miles
    if (commuteMiles != null) {
      analyticsProps.putValue("commuteMiles", commuteMiles);
    }

    // Buffer minutes
    if (bufferMinutes != null) {
      analyticsProps.putValue("bufferMinutes", bufferMinutes);
    }

    // Driver value score
    if (driverRating != null) {
      analyticsProps.putValue("driverValue", driverRating);
    }

    // Total miles
    if (totalMiles != null) {
      analyticsProps.putValue("totalMiles", totalMiles);
    }

    if (totalMinutes != null) {
      analyticsProps.putValue("totalMinutes", totalMinutes);
    }

    if (requiredQualsStr != null) {
      analyticsProps.putValue("requiredQualifications", requiredQualsStr);
    }

    if (legs != null) {
      // numLegs is added only when the legs list exists. An empty list reports 0.
      analyticsProps.putValue("numLegs", legs.size());
    }

    // Fare bonus is stored in cents; divide by 100.
    if (trip.getBonusCents() != null) {
      // For example, 250 cents becomes 2.5; dividing by 100.0 forces floating-point division, so
      // the fraction is kept.
      analyticsProps.putValue("fareBonus", trip.getBonusCents() / 100.0);
    }

    Analytics.screen(eventName, context, analyticsProps);
  }

  public static void trackCompleteRideClicked(TripListing trip, int stopIndex, Context context) {
    if (trip == null) {
      return;
    }

    // With an out-of-range stop, buildWaypointProperties returns null and the event is sent with
    // no properties.
    Analytics.screen("Clicked Complete Ride", context,
        buildWaypointProperties(trip, null, stopIndex));
  }

  public static void trackContactDialogClicked(Integer activeTripId, String identifier, Context context) {
    // putCategory sets the category key to "In-Ride Flow" before any other key is added.
    Properties analyticProps = new Properties().putCategory("In-Ride Flow");
    if (activeTripId != null) {
      // The trip id goes under both "id" and "tripID".
      analyticProps.put("id", activeTripId);
      analyticProps.put("tripID", activeTripId);
    }
    if (identifier != null) {
      analyticProps.put("uuid", identifier);
    }
    // Device Time is formatted from the device clock with the shared TIMESTAMP_FORMAT pattern.
    analyticProps.put("Device Time", TIMESTAMP_FORMAT.format(new Date()));
    Analytics.screen("Clicked Contact Dialog", context, analyticProps);
  }

  /**
   * Track that the user contacted another user with the specified channel
   * @param contactMethod A string representing the type of contact, ignored if null
   * @param channel A string representing the contact channel
   */
  public static void trackUserContacted(String contactMethod, String channel, Context context) {
    Properties analyticsProperties = new Properties();
    // channelType is always put, even when null, while contactType is skipped when null.
    analyticsProperties.put("channelType", channel);
    if (contactMethod != null) {
      analyticsProperties.put("contactType", contactMethod);
    }
    Analytics.screen("Contacted User", context, analyticsProperties);
  }

  public static void trackDailyStatsTapped(Context context) {
    Analytics.screen("Tapped Daily Stats", context, buildDriverProperties(context));
  }

  public static void trackSingleTripDeselected(int numTripsInSeries, String tripSeriesSlug, Context context) {
    // A null context sends nothing, as in trackSingleTripSelected.
    if (context == null) {
      return;
    }

    Properties analyticsProperties = new Properties();
    // dayNum carries numTripsInSeries, and location carries the series slug.
    analyticsProperties.putValue("dayNum", numTripsInSeries);
    analyticsProperties.putValue("location", tripSeriesSlug);
    Analytics.screen("Deselected Single Trip in Series", context, analyticsProperties);
  }

  public static void trackStopGeofenced(TripListing trip, int stopIndex, float metersToNextStop, Location location, Context context) {
    // stopNum is stopIndex + 1. With a null trip the map holds only the stop, distance and
    // coordinate keys.
    Properties properties = buildStopProperties(trip, stopIndex);
    properties.putValue("metersToNextStop", metersToNextStop);
    // Latitude and longitude are both added or both left out, depending on whether a Location is
    // available.
    if (location != null) {
      properties.putValue("currentLatitude", location.getLatitude());
      properties.putValue("currentLongitude", location.getLongitude());
    }
    Analytics.screen("Geofenced at Stop", context, properties);
  }
}
