/*
 * Turns driver actions during a trip into analytics. Most methods build a parameter map from the
 * trip and the driver's slug, add at most one extra key, and send a single event through
 * EventSink.sendScreen. trackArriveAttempt and trackDepart call RideAnalytics instead, and
 * trackNavigationLaunch calls it and also sends an event. Trip arguments default to
 * TripStateManager.activeTrip, read at the moment of each call. The event class a method sends is
 * fixed only in its body.
 */
package trip.analytics

import android.content.Context
import android.net.Uri
import app.analytics.events2.AcceptedGoogleTermsEvent
import app.analytics.events2.ArrivedAtDestinationEvent
import app.analytics.events2.CancelToTermsAfterDeclineEvent
import app.analytics.events2.ClickedCompleteRideEvent
import app.analytics.events2.ClickedExitNavigationEvent
import app.analytics.events2.ConfirmStopNavigationEvent
import app.analytics.events2.ContinueToTermsAfterDeclineEvent
import app.analytics.events2.CopyAddressEvent
import app.analytics.events2.DeclinedGoogleTermsEvent
import app.analytics.events2.DetectExitNavigationEvent
import app.analytics.events2.EarlyPickupEvent
import app.analytics.events2.MuteNavigationEvent
import app.analytics.events2.OpenRideDetailsEvent
import app.analytics.events2.StartNavigationEvent
import app.analytics.events2.TapConfirmDropoffEvent
import app.analytics.events2.TapConfirmPickupEvent
import app.analytics.events2.TapContinueDropoffOutOfGeofenceEvent
import app.analytics.events2.TapContinuePickupOutOfGeofenceEvent
import app.analytics.events2.TappedCantFindAdultEvent
import app.analytics.events2.TappedCantFindRiderEvent
import app.analytics.events2.TappedContinueMustBeMetEvent
import app.analytics.events2.TappedDroppedOffRiderWithAdultEvent
import app.analytics.events2.TappedStopInAppNavigationEvent
import app.analytics.events2.TappedUndoDropOffEvent
import app.analytics.events2.TappedUndoPickupEvent
import app.analytics.events2.ViewNotesEvent
import app.analytics.events2.ViewRouteEvent
import app.analytics2.RideAnalytics
import app.assets.DateTimeUtils
import app.driver.profile2.DriverHomeInfo
import app.trip.TripAnalytics
import app.trip.TripStateManager
import app.trip.TripWaypoints
import analytics.EventSink
import com.teltanix.driver.util.DriverPreferences
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.common.model.AnchorTypeUi

/**
 * Handles all analytics event tracking for trip lifecycle events
 */
class TripAnalyticsTracker(
    private val dispatcher: EventSink,
    private val insecurePrefs: DriverPreferences,
    private val context: Context,
    private val commonPrefs: DriverHomeInfo
) {

    /**
     * Builds parameters without waypoint data. A null trip is passed straight to TripAnalytics,
     * and a missing driver or slug becomes an empty string.
     */
    private fun buildTripParams(trip: Trip?): Map<String, Any> {
        val driverSlug = this.commonPrefs.getDriver()?.slug
        return TripAnalytics.buildTripParams(trip, driverSlug ?: "")
    }

    private fun buildTripParamsWithDistance(trip: Trip?): Map<String, Any> {
        // A null trip falls back to waypoint index 0, so the map is still built and the event is
        // still sent.
        val specificWaypoint = trip?.let { TripWaypoints.currentWaypointIndex(it) } ?: 0
        val driverSlug = this.commonPrefs.getDriver()?.slug
        return TripAnalytics.buildWaypointParams(trip, specificWaypoint, driverSlug ?: "")
    }

    /**
     * This method, trackTripCancelled, trackTripEnded and trackTripViewed take no trip argument.
     * They always report the active trip, without waypoint data.
     */
    fun trackTripUpdate() {
        val params = buildTripParams(getCurrentTrip())
        dispatcher.sendScreen(CancelToTermsAfterDeclineEvent(params))
    }

    fun trackTripCancelled() {
        val params = buildTripParams(getCurrentTrip())
        dispatcher.sendScreen(DeclinedGoogleTermsEvent(params))
    }

    fun trackPassengerAction(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        // The builder's map is copied into a mutable one so the rider id can be added. A
        // passengerUuid key put there by the builder would be replaced.
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TapConfirmDropoffEvent(params))
    }

    fun trackPassengerArrival(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TappedDroppedOffRiderWithAdultEvent(params))
    }

    /**
     * There is no default here, so the caller must pass the trip, though null is accepted.
     */
    fun trackTripCheckIn(trip: Trip?) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(DetectExitNavigationEvent(params))
    }

    fun trackTripAccepted(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(ClickedExitNavigationEvent(params))
    }

    fun trackSoundToggle(soundOn: Boolean, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["soundOn"] = soundOn
        }
        dispatcher.sendScreen(MuteNavigationEvent(params))
    }

    fun trackNavigationLaunch(uri: Uri?, trip: Trip? = getCurrentTrip(), error: String? = null) {
        // Unlike the map-based methods, nothing at all is sent when there is no trip.
        val currentTrip = trip ?: return
        val waypoint = TripWaypoints.currentWaypointIndex(currentTrip)

        // Success is reported as error == null, and the error text itself is not passed on. The
        // screen event that follows carries no parameters.
        RideAnalytics.trackNavigationRedirect(currentTrip, null, uri?.toString(), null, waypoint, error == null, null, context)
        dispatcher.sendScreen(StartNavigationEvent())
    }

    fun trackTripEnded() {
        val params = buildTripParams(getCurrentTrip())
        dispatcher.sendScreen(ContinueToTermsAfterDeclineEvent(params))
    }

    fun trackPassengerNoShow(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TappedUndoDropOffEvent(params))
    }

    fun trackPassengerPickedUp(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TappedUndoPickupEvent(params))
    }

    fun trackTripDroppedOff(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(ViewRouteEvent(params))
    }

    fun trackTripViewed() {
        val params = buildTripParams(getCurrentTrip())
        dispatcher.sendScreen(AcceptedGoogleTermsEvent(params))
    }

    fun trackRiderNotesViewed(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap()
        // tripState is added only when both the trip and its state exist, as the state's string
        // form.
        trip?.state?.let { params["tripState"] = it.toString() }
        dispatcher.sendScreen(ViewNotesEvent(params))
    }

    fun trackPassengerBoarded(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(EarlyPickupEvent(params))
    }

    fun trackTripCompleted(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(TappedContinueMustBeMetEvent(params))
    }

    fun trackArrivedAnyway(buttonState: String, trip: Trip? = getCurrentTrip()) {
        // Without a trip, this returns before any parameters are built or anything is sent.
        val currentTrip = trip ?: return
        val anchorType = TripWaypoints.currentAnchorType(currentTrip)

        val params = buildTripParamsWithDistance(currentTrip).toMutableMap().also {
            it["buttonState"] = buttonState
        }
        // Only pick-up and drop-off anchors map to an event. For any other anchor, the parameters
        // are built and then dropped.
        when (anchorType) {
            AnchorTypeUi.PICK_UP ->
                dispatcher.sendScreen(TapContinuePickupOutOfGeofenceEvent(params))
            AnchorTypeUi.DROP_OFF ->
                dispatcher.sendScreen(TapContinueDropoffOutOfGeofenceEvent(params))
            else -> {
                // No event tracked for other anchor types
            }
        }
    }

    /**
     * Takes a non-null Trip, so the active trip is never used here.
     */
    fun trackTripLoaded(trip: Trip) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(ArrivedAtDestinationEvent(params))
    }

    fun trackTripCallPassenger(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(OpenRideDetailsEvent(params))
    }

    fun trackPassengerRated(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TappedCantFindAdultEvent(params))
    }

    fun trackPassengerSignal(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TappedCantFindRiderEvent(params))
    }

    fun trackArriveAttempt(trip: Trip? = getCurrentTrip()) {
        // Recorded through RideAnalytics rather than the dispatcher. A missing trip, or an anchor
        // other than pick-up or drop-off, records nothing.
        val currentTrip = trip ?: return
        val waypointIndex = TripWaypoints.currentWaypointIndex(currentTrip)
        val anchorType = TripWaypoints.currentAnchorType(currentTrip)

        when (anchorType) {
            AnchorTypeUi.PICK_UP ->
                RideAnalytics.trackArrivedAtPickupClicked(currentTrip, waypointIndex, context)
            AnchorTypeUi.DROP_OFF ->
                RideAnalytics.trackArrivedAtDropoffClicked(currentTrip, waypointIndex, context)
            else -> {
                // No event tracked for other anchor types
            }
        }
    }

    fun trackDepart(trip: Trip? = getCurrentTrip()) {
        val currentTrip = trip ?: return
        // The current waypoint index is reported as the stop index.
        val stopIndex = TripWaypoints.currentWaypointIndex(currentTrip)
        RideAnalytics.trackDepartClicked(currentTrip, stopIndex, context)
    }

    fun trackCompleteRide(trip: Trip? = getCurrentTrip()) {
        val params: MutableMap<String, Any> = buildTripParamsWithDistance(trip).toMutableMap()
        // Rounded minutes between the first waypoint's arriveByMin and DateTime(). The key is left out
        // when there is no trip, no waypoint or no arrive-by value. The event is still sent.
        val timeDiff = trip?.waypoints?.getOrNull(0)
            ?.arriveByMin
            ?.let { DateTimeUtils.minutesBetweenLocalDatesRounded(it, DateTime(), false) }
        if (timeDiff != null) params["minutesAfterPlannedTime"] = timeDiff
        dispatcher.sendScreen(ClickedCompleteRideEvent(params))
    }

    fun trackPassengerEvent(riderUuid: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["passengerUuid"] = riderUuid
        }
        dispatcher.sendScreen(TapConfirmPickupEvent(params))
    }

    fun trackTripUpdated(trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(ConfirmStopNavigationEvent(params))
    }

    fun trackAddressChanged(address: String, trip: Trip? = getCurrentTrip()) {
        val params = buildTripParamsWithDistance(trip).toMutableMap().also {
            it["address"] = address
        }
        dispatcher.sendScreen(CopyAddressEvent(params))
    }

    /**
     * Read on every call, so each defaulted trip argument reflects the active trip at the moment
     * that method runs.
     */
    private fun getCurrentTrip(): Trip? {
        return TripStateManager.activeTrip
    }

    fun trackStopInAppNavigation(trip: Trip? = getCurrentTrip()) {
        // A null trip still sends the event, with waypoint index 0 passed to the builder.
        val params = buildTripParamsWithDistance(trip)
        dispatcher.sendScreen(TappedStopInAppNavigationEvent(params))
    }

}
