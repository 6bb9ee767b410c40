package com.teltanix.driver.tripInProgress.tracking

import android.app.Application
import android.content.Intent
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teltanix.driver.util.GsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleTrackingReceiversUseCaseTest {

    @Test
    fun aTripEventAfterUnregisteringReachesNoOne() {
        val app = RuntimeEnvironment.getApplication()
        var stops = 0
        val useCase = HandleTrackingReceiversUseCase(app, object : HandleTrackingReceiversUseCase.TrackingListener {
            override fun onLocationChanged(location: Location) {}
            override fun stopService() { stops++ }
        })
        useCase.registerReceivers()
        useCase.unregisterReceivers()

        val canceled = Trip().apply { id = 7; state = TripState.CANCELED }
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
            Intent("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
                .putExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object", GsonConfig.gson.toJson(canceled))
        )

        assertEquals(0, stops)
    }
}
