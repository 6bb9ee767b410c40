/*
 * Drives LocationSettingsDialogSheet from its "Another address" row to the location chooser and
 * back. The sheet is shown in a plain FragmentActivity, and its list is measured and laid out by
 * hand so its rows exist. Clicking that row's details icon must start LocationChooserActivity for
 * a result. A result carrying a PlacesModel as JSON is then delivered to the host, and the test
 * passes when the listener set on the sheet receives the same address text.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.location.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import extensions.toJsonString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.common.locationChooser.view.LocationChooserActivity
import us.cylevik.common.model.PlacesModel

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class LocationSettingsDialogSheetTest {

    @Test
    fun anotherAddressPickedInTheChooserIsTheStartAddress() {
        // A bare FragmentActivity is enough as host. setup() resumes it so the sheet can be shown.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Written by the listener lambda, and stays null until the sheet reports an address.
        var startAddress: String? = null
        // As the search settings open it for the start address.
        val sheet = LocationSettingsDialogSheet.newInstance(null).setAddressListener { startAddress = it }
        // The dialog shows through a fragment transaction, so the looper is idled before its views
        // are read.
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.binding.locationList
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 1000 layout makes the
        // RecyclerView create and bind its rows. Without it, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Every adapter position needs a laid-out view holder, so all rows must fit in the 1000 px
        // box or the !! fails.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // single() requires exactly one row headed "Another address".
        val another = rows.single { it.findViewById<TextView>(R.id.header)!!.text.toString() == "Another address" }
        another.findViewById<View>(R.id.detailsIcon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the latest start-for-result recorded on the host activity, and requires that it
        // targets the chooser.
        val chooser = shadowOf(host).nextStartedActivityForResult
        assertEquals(LocationChooserActivity::class.java.name, chooser.intent.component!!.className)
        // The chooser hands back the place it picked, as its returnPlaceResult does.
        val result = Intent().putExtra(LocationChooserActivity.BUNDLE__EXTRA__SELECTED_ADDRESS,
            PlacesModel("746 Grand Ave, Oakland, CA 94610, USA", null).toJsonString())
        // Delivers RESULT_OK for the chooser's intent back through the host, which passes it on to
        // the sheet's pending request.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()

        // The address reaches the listener unchanged from the PlacesModel text.
        assertEquals("746 Grand Ave, Oakland, CA 94610, USA", startAddress)
    }
}
