/*
 * Tests two tracking paths on the Robolectric application, with a MockServerRule supplying the
 * server. In the first, a HandleTrackingReceiversUseCase whose receivers were registered and then
 * unregistered gets no call from a canceled-trip broadcast. In the second, OfflineWorkManager
 * sends a check-in stored in the offline queue and removes it once the server has applied it.
 */
package com.teltanix.driver.tripInProgress.tracking

import android.app.Application
import android.content.Intent
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.offline.OfflineWorkManager
import app.rest.V1RestService
import app.rest.testDriverApi
import com.teltanix.driver.MockServerRule
import com.teltanix.driver.offline.model.PendingWork
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GsonConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.EnvManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleTrackingReceiversUseCaseTest {

    @get:Rule
    val serverRule = MockServerRule()

    @Test
    fun aTripEventAfterUnregisteringReachesNoOne() {
        val app = RuntimeEnvironment.getApplication()
        // Counts stopService calls; the test expects zero.
        var stops = 0
        val useCase = HandleTrackingReceiversUseCase(app, object : HandleTrackingReceiversUseCase.TrackingListener {
            override fun onLocationChanged(location: Location) {}
            override fun stopService() { stops++ }
        })
        useCase.registerReceivers()
        useCase.unregisterReceivers()

        val canceled = Trip().apply { id = 7; state = TripState.CANCELED }
        // sendBroadcastSync dispatches to every matching receiver before it returns, so stops can
        // be read right after it.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
            Intent("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
                .putExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object", GsonConfig.gson.toJson(canceled))
        )

        assertEquals(0, stops)
    }

    @Test
    fun workQueuedOfflineIsSentAndLeavesTheQueueOnceItSucceeds() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(serverRule.server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        // What the driver app sets up at launch.
        EnvManager.init(app, "Driver")
        V1RestService.initAppContext(app)
        // A check-in the driver made while offline, in the form the queue stores it.
        val checkIn = GsonHelper.gson.fromJson(
            """{"unique_identifier":"check-in-2007","trip_id":2007,"update_state":{"state":"CHECK_IN"}}""", PendingWork::class.java)
        AppPreferences.addPendingOfflineWork(checkIn, app)

        // The checks follow this call directly, so the test expects the request sent and the queue
        // emptied by the time it returns.
        OfflineWorkManager.runPendingRequests(app)

        // The server's state shows the request arrived; the empty queue shows the item was dropped
        // after it succeeded.
        assertEquals(TripState.CHECKED_IN, api.getTrip(2007).trip!!.state)
        assertEquals(emptyList<PendingWork>(), AppPreferences.getPendingOfflineWork(app))
    }
}
