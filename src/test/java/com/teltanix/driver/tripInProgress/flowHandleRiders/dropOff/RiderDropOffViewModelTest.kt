/*
 * Checks RiderDropOffViewModel on the JVM under Robolectric. viewModel() builds it from one fixed
 * rider wrapped in a DropOffModel and passed in through a SavedStateHandle. Its UI mappers and
 * data sources are real, but they rest on a DriverApi proxy and an EventSink that drops every
 * event. The test reads the item list the view model publishes and toggles each item through a
 * positioned adapter item. After every toggle it checks the selection and whether all items are
 * checked.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsEvent
import analytics.EventSink
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.repository.DranebexRepo
import app.rest.DriverApi
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model.DropOffModel
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import driver.dropoff.DropOffUiMapper
import driver.dropoff.SupportDataSource
import dropoff.item.DropOffAdapter
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking.eta.ArrivalEstimateSender
import us.cylevik.client.data.UserGender

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RiderDropOffViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun viewModel(): RiderDropOffViewModel {
        val rider = SimpleRider(
            1, "uuid-1", "slug-1", "Ada", "Lovelace", UserGender.FEMALE, null, null, null,
            false, "owl", "Ada Lovelace", false, true
        )
        val model = DropOffModel(rider, DateTime(), 2, null, "Gate B", null)
        // A dynamic proxy implements every DriverApi method with a handler that returns null, so
        // the repository can be built with no server or HTTP client.
        val api = Proxy.newProxyInstance(DriverApi::class.java.classLoader, arrayOf(DriverApi::class.java)) { _, _, _ -> null } as DriverApi
        val sink = object : EventSink {
            override fun sendScreen(event: AnalyticsEvent) {}
            override fun sendTrack(event: AnalyticsEvent) {}
        }
        return RiderDropOffViewModel(
            app,
            SavedStateHandle(mapOf(RiderDropOffViewModel.DROP_OFF_MODEL to model)),
            DropOffUiMapper(app, ResourceFormatter(app.resources, app)),
            SupportDataSource(DranebexRepo(api, DriverHomeInfo(app), app), app),
            ArrivalEstimateSender(sink)
        )
    }

    @Test
    fun dropOffOfARiderWhoMustBeMetNeedsBothStepsChecked() {
        val model = viewModel()
        // The list must already be published once the view model is built, or the !! fails the
        // test; this rider yields two items.
        val items = model.items.value!!
        // PositionedItem is an inner class, so building one needs an adapter instance even though
        // this adapter never backs a view.
        val adapter = DropOffAdapter()
        assertEquals(2, items.size)
        assertFalse(model.allItemsChecked(items))

        model.onItemToggled(adapter.PositionedItem(0, items[0]))
        assertEquals(0, model.selection.value!!.index)
        assertFalse(model.allItemsChecked(items))

        model.onItemToggled(adapter.PositionedItem(1, items[1]))
        assertTrue(model.allItemsChecked(items))
        assertTrue(model.rider.value!!.showCantFindAdultButton)
    }
}
