/*
 * Starts LocationEventsService three times in one test with Robolectric's service controller: once
 * with no trip intent, once with a trip but no saved session, and once with a trip and a saved
 * session. The first two starts stop themselves. The third stays in the foreground under a
 * notification that is removed when the service is destroyed.
 */
package com.teltanix.driver.tripInProgress.tracking

import android.app.NotificationManager
import android.content.Context
import com.teltanix.driver.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Session
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.SessionStore

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationEventsServiceTest {

    @Test
    fun aSignedInTripKeepsTheServiceInTheForegroundUntilItStopsAndNoTripOrNoSessionStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // startCommand(0, 1) passes no flags and start id 1.
        val empty = Robolectric.buildService(LocationEventsService::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(empty.get()).isStoppedBySelf)
        empty.destroy()

        // The driver's id, 101, is the id the foreground notification gets below.
        val trip = Trip().apply { id = 2001; state = TripState.IN_PROGRESS; driver = Driver().apply { id = 101 } }
        // Signed out, the service reports the 401 and stops.
        val signedOut = Robolectric.buildService(LocationEventsService::class.java, LocationEventsService.createIntent(app, trip))
            .create().startCommand(0, 1)
        // Idling lets the service handle the failed request on the main thread before its stopped
        // state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(signedOut.get()).isStoppedBySelf)
        signedOut.destroy()

        // Saving a session is the only change from the signed-out start.
        SessionStore.saveSession(Session("dana.rivera@example.com", "token-1", "driver").apply { uuid = "u-101" }, app)
        val controller = Robolectric.buildService(LocationEventsService::class.java, LocationEventsService.createIntent(app, trip))
            .create().startCommand(0, 1)
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)
        assertEquals(101, shadowOf(controller.get()).lastForegroundNotificationId)
        assertEquals(1, notifications.activeNotifications.size)

        controller.destroy()
        // Destroying the service removes its one notification.
        assertEquals(0, notifications.activeNotifications.size)
    }
}
