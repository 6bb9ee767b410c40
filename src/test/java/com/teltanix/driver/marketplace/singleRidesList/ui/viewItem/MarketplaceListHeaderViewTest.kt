/*
 * Checks that MarketplaceListHeaderView shows a header entry's title and keeps it when it is later
 * given an entry without a header model. It runs on a plain Application with a context themed with
 * AppTheme, so the view can be built without the app's own start-up.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.viewItem

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ridelist.model.RideListEntry
import ridelist.model.TitleModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketplaceListHeaderViewTest {

    /**
     * Wraps the application in AppTheme so the view's theme attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Takes the first child as the title TextView. The cast fails the test if that child is not a
     * TextView.
     */
    private fun MarketplaceListHeaderView.shownTitle(): String =
        (getChildAt(0) as TextView).text.toString()

    @Test
    fun dayHeaderRowShowsItsTitleAndKeepsItForEntriesWithoutHeader() {
        val row = MarketplaceListHeaderView(context)

        row.setData(RideListEntry(headerModel = TitleModel("Tomorrow, Dec 16"), viewType = 4))
        assertEquals("Tomorrow, Dec 16", row.shownTitle())

        // A ride entry has no header model: the row keeps the title it showed.
        row.setData(RideListEntry(tripId = 7))
        // The ride entry sets no title, so the text from the first call remains.
        assertEquals("Tomorrow, Dec 16", row.shownTitle())
    }
}
