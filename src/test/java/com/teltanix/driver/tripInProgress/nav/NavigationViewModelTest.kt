/*
 * Checks two parts of NavigationViewModel, built from real repositories on the Robolectric
 * application. The first is the arrival-range threshold together with the title resource chosen by
 * the destination's pickUp flag. The second is the audio toggle, which goes through a shared state
 * set on the class rather than on each instance.
 */
package com.teltanix.driver.tripInProgress.nav

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsEvent
import analytics.EventSink
import app.audio.settings.AudioSetting
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import com.teltanix.driver.util.DriverPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.NavigationRepository
import trip.analytics2.TripEventTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun viewModel(pickUp: Boolean): NavigationViewModel {
        val sink = object : EventSink {
            override fun sendScreen(event: AnalyticsEvent) {}
            override fun sendTrack(event: AnalyticsEvent) {}
        }
        val destination = NavigationActivity.Destination("place-1", "100 Oak Ave", 7, pickUp, 0)
        return NavigationViewModel(
            app,
            SavedStateHandle(mapOf("destination" to destination)),
            NavigationRepository(ResourceFormatter(app.resources, app), DriverPreferences(app), app),
            TripEventTracker(sink, DriverHomeInfo(app))
        )
    }

    @Test
    fun arrivalCountsWithin600MetersAndTheTitleFollowsTheStop() {
        val model = viewModel(pickUp = true)
        // The boundary is inclusive: 600 counts as within range, 601 does not.
        assertTrue(model.isWithinArrivalRange(600))
        assertFalse(model.isWithinArrivalRange(601))
        assertEquals(R.string.navigate_to_pickup, model.navigationTitleRes())
        assertEquals(R.string.navigate_to_dropoff, viewModel(pickUp = false).navigationTitleRes())
    }

    @Test
    fun audioToggleMutesAndThenRestoresTheSavedSetting() {
        // The shared audio state is set on the class and outlives each view model, so it is
        // cleared before the saved setting is read.
        NavigationViewModel.setSharedAudioState(null)
        val model = viewModel(pickUp = false)
        val saved = model.getAudioState()

        model.loadAudioState()
        assertEquals(AudioSetting.NO_AUDIO, model.audioStateData.value)
        model.loadAudioState()
        // The second call restores the setting read before the toggle; if that setting was
        // NO_AUDIO itself, ALL_AUDIO is expected instead.
        assertEquals(if (saved == AudioSetting.NO_AUDIO) AudioSetting.ALL_AUDIO else saved, model.audioStateData.value)
    }
}
