/*
 * Exercises MarketplaceListViewModel as obtained from a created MarketplaceContainerActivity. The
 * tests cover the date it publishes, the title it formats, how it parses unreadable date extras,
 * how a claimed trip leaves MarketplaceCache, and whether the list fragment comes back after
 * recreation while the nested sort sheet is open. Each test gets the view model through a
 * ViewModelProvider scoped to the container activity. MarketplaceCache is shared across tests, so
 * tearDown empties it after each one.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.main.SearchSettingsDialogSheet
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.view.SortOptionsDialogSheet
import marketplace.cache.MarketplaceCache
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.marketplace.RideGroupResponse

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class MarketplaceListViewModelTest {

    /**
     * Without this, the day seeded in the claim test would still be cached when the next test
     * runs.
     */
    @After
    fun tearDown() = MarketplaceCache.clearAll()

    @Test
    fun theDayTheListLoadsIsTheOneTheMapOpens() {
        // create() alone is enough here; the view model tests never need the activity started or
        // resumed.
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]
        // Tomorrow at midnight, so the day is never today and carries no time of day.
        val day = DateTime().withTimeAtStartOfDay().plusDays(1)

        model.refreshData(date = day)

        // The selected-date LiveData must hold the same day that was passed to refreshData.
        assertEquals(day, model.getSelectedDateLiveData().value)
    }

    @Test
    fun aDayThatIsNotTodayIsTitledWithTheListsNameAndItsWeekday() {
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]
        // As above, tomorrow at midnight, so the title is never the one used for today.
        val day = DateTime().withTimeAtStartOfDay().plusDays(1)

        // Joda's "EEE" pattern gives the short weekday name, so the expected title for a Tuesday
        // reads "Available rides, Tue".
        assertEquals("Available rides, " + day.toString("EEE"), model.formatSearchDate(day))
    }

    @Test
    fun unreadableDatesInTheOpeningExtrasAreIgnored() {
        // The extras carry words instead of dates, so building the activity must not fail on them.
        val opening = Intent(RuntimeEnvironment.getApplication(), MarketplaceContainerActivity::class.java)
            .putExtra("search_date", "tomorrow").putExtra("end_date", "next week")
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java, opening).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]

        // Both parsers must return null for text they cannot read instead of throwing.
        assertNull(model.parseSearchDate("tomorrow"))
        assertNull(model.parseEndDate("next week"))
    }

    @Test
    fun aRideClaimedWhileTheListIsOpenLeavesTheDaysCachedList() {
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]
        // Two days ahead, so the seeded day is clearly apart from today.
        val day = DateTime().withTimeAtStartOfDay().plusDays(2)
        // Parsed with the app's Gson instance into one group titled "Morning", holding trips 2001
        // and 2002.
        val groups = GsonHelper.gson.fromJson(
            """{"ride_groups":[{"title":"Morning","rides":[{"trip_id":2001},{"trip_id":2002}]}]}""", RideGroupResponse::class.java)
        // Seeded straight into the cache for that day, so no server is needed.
        MarketplaceCache.putGroupedForDay(MarketplaceItemResponse(groupedResponse = groups), day)

        // A CLAIMED trip whose id matches the first cached ride.
        model.onTripSelected(Trip().apply { id = 2001; state = TripState.CLAIMED })

        // Each !! fails the test if the day's entry, its grouped response, its groups or its rides
        // went missing. single() also requires exactly one group to remain.
        val rides = MarketplaceCache.getGroupedForDay(day)!!.groupedResponse!!.rideGroups!!.single().rides!!
        // Only 2002 is left, and the group itself survives.
        assertEquals(listOf(2002), rides.map { it.tripId })
    }

    @Test
    fun aRotationWhileTheSortSheetIsOpenKeepsTheRideList() {
        // setup() takes the activity through create, start and resume, so the sort button is on
        // screen and clickable.
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).setup()
        // The debounce reads the wall clock, which idling the looper does not move. Sleeping past
        // the debounce lets the first click count.
        Thread.sleep(1100) // past the list's click debounce, which reads the wall clock
        // Opens the search settings sheet inside the list fragment.
        container.get().findViewById<View>(R.id.sortFilterButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sort row inside the settings sheet opens the sort options sheet as that sheet's
        // child.
        settingsSheet(container.get()).requireView().findViewById<View>(R.id.sortValue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one child fragment, and it must be the sort sheet.
        assertTrue(settingsSheet(container.get()).childFragmentManager.fragments.single() is SortOptionsDialogSheet)

        // Destroys and rebuilds the activity from its saved state, including the open nested
        // sheets.
        container.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // listFragment's single() also fails if the rebuilt activity holds no list fragment or
        // more than one.
        assertTrue(listFragment(container.get()).isResumed)
    }

    /**
     * Searches the list fragment's child manager, because the settings sheet is shown there rather
     * than in the activity's own manager.
     */
    private fun settingsSheet(container: MarketplaceContainerActivity) = listFragment(container)
        .childFragmentManager.fragments.filterIsInstance<SearchSettingsDialogSheet>().single()

    /**
     * single() throws unless exactly one MarketplaceListFragment is attached.
     */
    private fun listFragment(container: MarketplaceContainerActivity) =
        container.supportFragmentManager.fragments.filterIsInstance<MarketplaceListFragment>().single()
}
