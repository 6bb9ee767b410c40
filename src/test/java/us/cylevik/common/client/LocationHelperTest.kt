/*
 * Checks LocationHelper.requestLocationUpdates with a handler that records which callbacks fire
 * and a listener that collects fixes. With permissions granted and a last known network fix set,
 * the call hands that fix to the listener at once and reports that tracking started. Once every
 * provider is disabled, the same call reports that no provider is available.
 */
package us.cylevik.common.client

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.LocationHandler

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {

    /**
     * Records the order of the two handler callbacks under test; the other callbacks do nothing.
     */
    private val events = mutableListOf<String>()

    private val handler = object : LocationHandler {
        override fun onLocationChanged(location: Location?) {}
        override fun onNoLocationProviderAvailable() { events += "no provider" }
        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onTrackingStarted() { events += "started" }
        override fun onTrackingStopped() {}
    }

    private val fixes = mutableListOf<Location>()
    private val listener = LocationListener { fixes += it }

    @Test
    fun sendsTheLastNetworkFixAndReportsWhetherTrackingCouldStart() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val lastFix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 37.77; longitude = -122.42 }
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, lastFix)

        LocationHelper.requestLocationUpdates(manager, handler, listener, 3000L)

        // The last known network fix is delivered right away, before any new fix arrives.
        assertEquals(listOf(37.77), fixes.map { it.latitude })
        assertEquals(listOf("started"), events)

        // Disables every provider the manager lists, so the second call finds none.
        manager.allProviders.forEach { shadowOf(manager).setProviderEnabled(it, false) }
        LocationHelper.requestLocationUpdates(manager, handler, listener, 3000L)

        // The second call adds only "no provider", so "started" is not reported again.
        assertEquals(listOf("started", "no provider"), events)
    }
}
