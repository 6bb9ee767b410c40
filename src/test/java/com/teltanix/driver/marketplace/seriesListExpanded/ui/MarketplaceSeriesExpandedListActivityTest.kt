/*
 * Checks that the expanded series list hides its no-rides message while its rides are still
 * loading. The test sets the environment property and calls routeAppTo with the port of a local
 * socket that accepts connections but never replies. It then builds the activity from a
 * ShowMoreSeriesModel intent, drains the main looper, and reads the empty view's visibility.
 * tearDown restores the default ProxySelector, closes the socket and clears the property, so the
 * next test starts from the same state.
 */
package com.teltanix.driver.marketplace.seriesListExpanded.ui

import android.os.Looper
import android.view.View
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.routeAppTo
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import java.net.ProxySelector
import java.net.ServerSocket
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.util.EnvManager

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class MarketplaceSeriesExpandedListActivityTest {

    /** Takes the app's requests and never answers them, so the list stays loading. */
    private val silentServer = ServerSocket(0)
    /**
     * Captured when the test instance is built, before routeAppTo runs, so tearDown can put the
     * earlier default back.
     */
    private val proxySelector = ProxySelector.getDefault()

    @After
    fun tearDown() {
        ProxySelector.setDefault(proxySelector)
        silentServer.close()
        // System properties last for the whole JVM, so without this the value would carry into
        // later tests.
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun aListStillLoadingShowsNoNoRidesMessage() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        // ServerSocket(0) bound to a free port picked by the system, so localPort is read here
        // rather than fixed.
        routeAppTo(silentServer.localPort)
        val now = DateTime.now()
        val model = ShowMoreSeriesModel("Series", now, now.plusDays(7), 25, "1 Main St, Austin, TX", "week", false)
        val activity = Robolectric.buildActivity(
            MarketplaceSeriesExpandedListActivity::class.java,
            MarketplaceSeriesExpandedListActivity.newIntent(model, RuntimeEnvironment.getApplication())
        ).setup().get()
        // Runs the work posted to the main thread during setup, so the check sees the screen after
        // those updates.
        shadowOf(Looper.getMainLooper()).idle()

        // Only GONE passes, not INVISIBLE. The !! fails the test if the layout has no view with
        // this id.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.availableRidesErrorEmptyView)!!.visibility)
    }
}
