package sync

import android.location.Location

/**
 * Receives what the location tracking sees: fixes, provider changes and the start and stop of tracking.
 */
interface LocationHandler {

    fun onLocationChanged(location: Location?)

    fun onNoLocationProviderAvailable()

    fun onProviderDisabled(provider: String)

    fun onProviderEnabled(provider: String)

    fun onTrackingStarted()

    fun onTrackingStopped()
}
