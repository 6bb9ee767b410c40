/*
 * Turns Android Location fixes into LocationUpdate records tagged with trip metadata, checks the
 * runtime class of location events, and starts location tracking. requestLocationUpdates first
 * replays the last network fix through the caller's listener. It then picks a provider and
 * registers that same listener on the main looper. The optional LocationHandler is told whether
 * tracking started or no provider was available.
 */
package us.cylevik.common.client

import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.extensions2.isMockLocation
import app.extensions2.simpleClassName
import org.joda.time.DateTime
import sync.LocationHandler
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.events.data.LocationUpdate
import us.cylevik.client.util.DefaultLogger

object LocationHelper {

    /**
     * The update is stamped with the current time, not the fix's own time. Accuracy, altitude,
     * speed and bearing are copied only when the Location reports having them, so absent ones keep
     * LocationUpdate's defaults.
     */
    fun createLocationUpdate(
        loc: Location,
        metaData: LocationEventsClient.TripMetaData,
        deviceIdentifier: String
    ): LocationUpdate {

        // Parse location
        val lat = loc.latitude
        val lng = loc.longitude
        val createdAt = DateTime()
        val update =
            LocationUpdate(metaData.userId, createdAt, lat, lng, metaData.tripId, deviceIdentifier)
        update.tripState = metaData.tripState.toString()
        update.userState = metaData.userState
        update.usingMockLocation = loc.isMockLocation()

        if (loc.hasAccuracy()) {
            update.accuracy = loc.accuracy
        }

        if (loc.hasAltitude()) {
            update.altitude = loc.altitude
        }

        if (loc.hasSpeed()) {
            update.speed = loc.speed
        }
        if (loc.hasBearing()) {
            update.bearing = loc.bearing
        }

        // An update that fails isAccurateWithin100Meters is still returned, only flagged and
        // logged, so callers decide what to do with it.
        if (!update.isAccurateWithin100Meters()) {
            DefaultLogger.logLocationTracking("Coordinate created at ${update.createdAt} has poor accuracy")
            update.poorAccuracy = true
        }
        return update
    }

    /**
     * Returns false when the event carries no data. Otherwise it returns true when the event or
     * its first entry has a simple class name other than the expected one; for example, a subclass
     * of LocationUpdate reports its own name and counts as invalid.
     */
    fun isInvalidLocationEvent(event: LocationEvent): Boolean {
        val update = event.data.firstOrNull() as LocationUpdate?
        if (update == null) return false
        return event.simpleClassName != "LocationEvent" || update.simpleClassName != "LocationUpdate"
    }

    fun requestLocationUpdates(
        locationManager: LocationManager,
        syncListener: LocationHandler?,
        locationListener: LocationListener,
        updateFrequencyMs: Long
    ) {
        DefaultLogger.logLocationTracking("requestLocationUpdates()")
        // The last network fix, if there is one, reaches the listener synchronously before
        // registration, so it gets a position without waiting for the first update.
        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
            locationListener.onLocationChanged(it)
            DefaultLogger.logLocationTracking("Sending last known location")
        }

        // Register the listener with the Location Manager to receive location updates
        val criteria = Criteria()
        // With empty Criteria and enabledOnly set to true, this returns an enabled provider or
        // null. Null ends the call with onNoLocationProviderAvailable, and nothing is registered.
        val locationProvider = locationManager.getBestProvider(criteria, true)
        DefaultLogger.logLocationTracking("Best location provider: $locationProvider, updateFrequencyMs = $updateFrequencyMs")
        if (locationProvider == null) {
            syncListener?.onNoLocationProviderAvailable()
            return
        }
        // A minimum distance of 0 means only updateFrequencyMs limits how often updates arrive;
        // callbacks run on the main looper.
        locationManager.requestLocationUpdates(
            locationProvider,
            updateFrequencyMs,
            0f,
            locationListener,
            Looper.getMainLooper()
        )
        syncListener?.onTrackingStarted()
    }
}
