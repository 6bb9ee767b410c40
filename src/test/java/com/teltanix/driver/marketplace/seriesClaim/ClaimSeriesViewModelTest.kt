package com.teltanix.driver.marketplace.seriesClaim

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.driver.profile2.ResourceFormatter
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import us.cylevik.client.util.EnvManager

/**
 * Claiming a series with one of its days unticked in the calendar: the success dialog counts the one ride claimed.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class ClaimSeriesViewModelTest {

    private val server = MockServer(8080).start()

    init {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, EnvManager.EnvConfig.MOCK_FOR_TESTS.name)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun claimingOneDayOfASeriesCountsOneRide() {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val series = runBlocking { api.getSeries("series-41", "410 Grand Ave, Oakland, CA 94610") }
        val model = ClaimSeriesViewModel(app, ResourceFormatter(app.resources, app), SavedStateHandle())
        model.loadSeries(ClaimUiModel(series))
        model.onRideSelectionChanged(series.trips!![1].startsAt, false)

        model.claimRides()
        for (round in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (model.syraNoCount.value != null) break
            Thread.sleep(100)
        }

        assertEquals(1, model.syraNoCount.value)
    }
}
