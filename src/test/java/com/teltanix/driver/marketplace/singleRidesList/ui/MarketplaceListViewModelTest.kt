package com.teltanix.driver.marketplace.singleRidesList.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class MarketplaceListViewModelTest {

    @Test
    fun theDayTheListLoadsIsTheOneTheMapOpens() {
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]
        val day = DateTime().withTimeAtStartOfDay().plusDays(1)

        model.refreshData(date = day)

        assertEquals(day, model.getSelectedDateLiveData().value)
    }

    @Test
    fun aDayThatIsNotTodayIsTitledWithTheListsNameAndItsWeekday() {
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]
        val day = DateTime().withTimeAtStartOfDay().plusDays(1)

        assertEquals("Available rides, " + day.toString("EEE"), model.formatSearchDate(day))
    }

    @Test
    fun unreadableDatesInTheOpeningExtrasAreIgnored() {
        val opening = Intent(RuntimeEnvironment.getApplication(), MarketplaceContainerActivity::class.java)
            .putExtra("search_date", "tomorrow").putExtra("end_date", "next week")
        val container = Robolectric.buildActivity(MarketplaceContainerActivity::class.java, opening).create().get()
        val model = ViewModelProvider(container)[MarketplaceListViewModel::class.java]

        assertNull(model.parseSearchDate("tomorrow"))
        assertNull(model.parseEndDate("next week"))
    }
}
