package com.google.android.libraries.navigation

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.trip.NavigationManager
import extensions.destinationPlaceId
import extensions.hasKnownTimeAndDistance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigatorTimeAndDistanceTest {

    private fun location(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
    }

    @Test
    fun navigatorReportsTimeAndDistanceToTheDestinationAndArrival() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(location(40.0, -75.0))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var accepted = false
        NavigationApi.showTermsAndConditionsDialog(activity, "Driver") { accepted = it }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(accepted)

        var navigator: Navigator? = null
        NavigationApi.getNavigator(app, object : NavigationApi.NavigatorListener {
            override fun onNavigatorReady(nav: Navigator) {
                navigator = nav
            }

            override fun onError(errorCode: Int) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val nav = navigator!!

        // 0.004 degrees of latitude north: about 445 m, about 40 s at the navigator's average speed
        val destination = Waypoint.builder().setLatLng(40.004, -75.0).setPlaceIdString("place-1").build()
        nav.setDestination(destination, RoutingOptions(), DisplayOptions())
        val eta = nav.currentTimeAndDistance
        assertTrue(eta.hasKnownTimeAndDistance())
        assertEquals(445.0, eta.meters.toDouble(), 2.0)
        assertEquals(40.0, eta.seconds.toDouble(), 1.0)
        assertTrue(NavigationManager.isNearDestination(eta.meters))
        assertEquals("place-1", nav.destinationPlaceId)

        val arrivals = mutableListOf<ArrivalEvent>()
        nav.addArrivalListener { arrivals.add(it) }
        nav.startGuidance()
        shadowOf(locationManager).simulateLocation(location(40.0039, -75.0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, arrivals.size)
        assertTrue(arrivals[0].isFinalDestination)
        assertFalse(nav.currentTimeAndDistance.hasKnownTimeAndDistance())
        nav.cleanup()
    }
}
