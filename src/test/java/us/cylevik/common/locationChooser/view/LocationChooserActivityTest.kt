/*
 * Opens the location chooser against a mock server under MOCK_FOR_TESTS and types part of an
 * address into its search field. It waits for the result list, then checks that exactly one result
 * is shown with the full street text. The activity runs under the app's own host runner, with the
 * application loaded lazily.
 */
package us.cylevik.common.locationChooser.view

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import us.cylevik.client.util.EnvManager

/** The chooser's search (MOCK_FOR_TESTS, geocoding in the server replacement) offers the address typed. */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class LocationChooserActivityTest {

    /**
     * Null until the test starts it, so tearDown stops the server only if it was created.
     */
    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun aTypedAddressIsOfferedFromTheGeocodingService() {
        // The property is set before the server and the activity start, so the activity reads the
        // mock environment.
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        server = MockServer(8080).start()
        val app = RuntimeEnvironment.getApplication()
        val chooser = Robolectric.buildActivity(LocationChooserActivity::class.java,
            LocationChooserActivity.build(app)).setup().get()

        chooser.findViewById<EditText>(R.id.search_src_text)!!.setText("746 Grand")
        val list = chooser.findViewById<RecyclerView>(R.id.resultList)!!
        // Polls up to 100 × 50 ms, idling the main looper each round so that posted search results
        // can reach the adapter.
        repeat(100) { if (list.adapter!!.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals(1, list.adapter!!.itemCount)
        // Measuring and laying out the list creates its view holders; otherwise
        // findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("746 Grand Ave", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.streetText)!!.text.toString())
    }
}
