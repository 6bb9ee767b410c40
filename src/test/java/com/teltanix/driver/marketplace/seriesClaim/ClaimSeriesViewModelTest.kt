/*
 * Runs ClaimSeriesViewModel against the mock REST server and against a hand-built ride list. The
 * first test claims a loaded series with one ride deselected. The second builds a calendar for a
 * single ride next month.
 */
package com.teltanix.driver.marketplace.seriesClaim

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.driver.profile2.ResourceFormatter
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.MockServerRule
import com.teltanix.driver.NotRooted
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.response.SimpleTripResponse

/**
 * Claiming a series with one of its days unticked in the calendar: the success dialog counts the one ride claimed.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class ClaimSeriesViewModelTest {

    @get:Rule
    val serverRule = MockServerRule()

    @Test
    fun claimingOneDayOfASeriesCountsOneRide() {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(serverRule.server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        // getSeries suspends, so runBlocking waits for the response before the model is built.
        val series = runBlocking { api.getSeries("series-41", "410 Grand Ave, Oakland, CA 94610") }
        val model = ClaimSeriesViewModel(app, ResourceFormatter(app.resources, app), SavedStateHandle())
        model.loadSeries(ClaimUiModel(series))
        // Index 1 means the series must hold at least two trips, or this line throws; the trip is
        // identified by its start time.
        model.onRideSelectionChanged(series.trips!![1].startsAt, false)

        model.claimRides()
        // Up to 100 rounds of 300 ms of looper time with 100 ms sleeps, stopping once
        // claimedTripsCount has a value.
        for (round in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (model.claimedTripsCount.value != null) break
            Thread.sleep(100)
        }

        assertEquals(1, model.claimedTripsCount.value)
    }

    @Test
    fun aSeriesStartingNextMonthOpensTheCalendarOnThatMonth() {
        val app = RuntimeEnvironment.getApplication()
        val model = ClaimSeriesViewModel(app, ResourceFormatter(app.resources, app), SavedStateHandle())
        // Lands on the 15th of next month at hour 9 whatever today is: from 20 March, the 1st
        // gives 1 March, plus a month gives 1 April, plus 14 days gives 15 April.
        val start = DateTime().withDayOfMonth(1).plusMonths(1).plusDays(14).withHourOfDay(9)
        val rides = listOf(SimpleTripResponse("t1", start, start.plusHours(1), ClaimabilityState.CLAIMABLE_BY_ALL))

        assertEquals(1, model.buildCalendarState(rides, null)!!.selectedMonthIndex)
    }
}
