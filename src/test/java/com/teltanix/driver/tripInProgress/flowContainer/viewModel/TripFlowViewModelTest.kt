/*
 * Records boarding and drop-off through TripFlowViewModel and reads the result back from
 * TripStateManager's static lists, which are indexed by waypoint.
 */
package com.teltanix.driver.tripInProgress.flowContainer.viewModel

import android.app.Application
import app.trip.state.TripStateManager
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.UserGender

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripFlowViewModelTest {

    /**
     * rider(id) varies only the id, uuid and slug; every other field is the same for both riders.
     */
    private fun rider(id: Int) = SimpleRider(
        id, "uuid-$id", "slug-$id", "Ada", "Lovelace", UserGender.FEMALE, null, null, null,
        false, "owl", "Ada Lovelace", false, false
    )

    @Test
    fun pickUpAndDropOffAreRecordedPerWaypointAndCanBeUndone() {
        val model = TripFlowViewModel(RuntimeEnvironment.getApplication())
        val ada = rider(1)
        val bo = rider(2)

        model.setRiderBoarded(0, ada)
        // Boarding the second rider and then calling again with boarded = false leaves only the
        // first rider at waypoint 0.
        model.setRiderBoarded(0, bo)
        model.setRiderBoarded(0, bo, boarded = false)
        model.setRiderDroppedOff(2, ada)

        assertEquals(listOf(ada), TripStateManager.getPickupRiders()[0])
        // setRiderDroppedOff at waypoint 2 shows up in the onboard list at index 2, while waypoint
        // 0 has no onboard entry.
        assertEquals(listOf(ada), TripStateManager.getOnboardRiders()[2])
        assertTrue(TripStateManager.getOnboardRiders()[0].isNullOrEmpty())
    }
}
