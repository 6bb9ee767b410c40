/*
 * Exercises PickUpRiderContainerViewModel for a trip whose one waypoint carries riders r1 and r2.
 * viewModel() stores a PickUpRiderActivity.UiSetUpModel as JSON under "ui_model" in the
 * SavedStateHandle. It wires the builder, navigator and formatter, plus an analytics tracker whose
 * event sink discards everything. The first test feeds tab states in two steps and reads the
 * picked-up uuids that TripStateManager caches for "trip-7". The second marks the only stop as
 * arrived at and left, and checks that both rider lists still hold both riders.
 */
package com.teltanix.driver.rideFlow.pickUp.container

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.cyronix.RiderTabBuilder
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.pickup.PickUpRiderNavigator
import app.trip.TripStateManager
import analytics.AnalyticsEvent
import analytics.EventSink
import com.teltanix.driver.util.DriverPreferences
import com.teltanix.driver.view.riderTab.RiderTabItem
import extensions.toJsonString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trip.analytics.TripAnalyticsTracker
import us.cylevik.client.data.Leg
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.PlannedRoute
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickUpRiderContainerViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new trip. The uuid "trip-7" is the key later read from TripStateManager,
     * and each passenger uses its one string as both uuid and first name.
     */
    private fun trip() = Trip().apply {
        id = 7
        uuid = "trip-7"
        state = TripState.IN_PROGRESS
        waypoints = listOf(Waypoint().apply {
            passengers = listOf("r1", "r2").map { Passenger().apply { uuid = it; firstName = it } }
        })
    }

    /**
     * The uuid fills the first three fields, and only r1 is marked selected.
     */
    private fun tab(uuid: String, completed: Boolean) =
        RiderTabItem(uuid, uuid, uuid, "R", null, selected = uuid == "r1", mustBeMet = false, completed = completed)

    private fun viewModel(trip: Trip = trip()): PickUpRiderContainerViewModel {
        // Discards every screen and track event, so the tracker sends nothing.
        val sink = object : EventSink {
            override fun sendScreen(event: AnalyticsEvent) {}
            override fun sendTrack(event: AnalyticsEvent) {}
        }
        // The view model reads the trip from the "ui_model" entry of the handle, so the key and
        // the JSON form must match what it expects.
        return PickUpRiderContainerViewModel(
            app,
            SavedStateHandle(mapOf("ui_model" to PickUpRiderActivity.UiSetUpModel(trip).toJsonString())),
            RiderTabBuilder(),
            PickUpRiderNavigator(),
            ResourceFormatter(app.resources, app),
            TripAnalyticsTracker(sink, DriverPreferences(app), app, DriverHomeInfo(app))
        )
    }

    @Test
    fun pickingUpEveryRiderRecordsThemAndEndsThePickUp() {
        val model = viewModel()

        // Only r1 is completed at this step.
        model.onTabStatesChanged(listOf(tab("r1", completed = true), tab("r2", completed = false)))
        // Read from TripStateManager's cache for the trip's uuid, not from the view model.
        assertEquals(setOf("r1"), TripStateManager.tripCacheFor("trip-7").pickedUpRiderUuids.toSet())
        // With r2 still waiting, noneSelected stays unset.
        assertNull(model.noneSelected.value)

        model.onTabStatesChanged(listOf(tab("r1", completed = true), tab("r2", completed = true)))
        assertEquals(setOf("r1", "r2"), TripStateManager.tripCacheFor("trip-7").pickedUpRiderUuids.toSet())
        // Compared with == true because the LiveData holds a nullable Boolean.
        assertTrue(model.noneSelected.value == true)
        // Once every rider is done, the selected tab index is 0.
        assertEquals(0, model.getSelectedTabIndex())
    }

    @Test
    fun aTripWhoseOnlyStopIsLeftStillListsItsRiders() {
        val left = trip().apply {
            // Waypoint 1 gets both an arrival and a departure time, so the stop counts as already
            // left.
            waypoints!![0].apply { id = 1; actualArrivesAt = DateTime(); actualDepartsAt = DateTime() }
            // One leg that starts and ends at waypoint 1, so the route has no other stop to move
            // on to.
            plannedRoute = PlannedRoute().apply { legs = mutableListOf(Leg().apply { startWaypointId = 1; endWaypointId = 1 }) }
        }
        val model = viewModel(left)

        // The riders come back in waypoint order, r1 then r2.
        assertEquals(listOf("r1", "r2"), model.buildRiderActionPanelModel().riders.map { it.uuid })
        // One passenger item for each of the two riders.
        assertEquals(2, model.buildPassengerItems().size)
    }
}
