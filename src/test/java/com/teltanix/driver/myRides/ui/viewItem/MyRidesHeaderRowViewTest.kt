/*
 * Checks the top and bottom margins that MyRidesHeaderRowView gives its card for first, later and
 * sticky headers. bind() builds a fresh row, adds it to a FrameLayout, and passes it a RideHeader
 * with the two flags as asked. Each test then reads the card's MarginLayoutParams.
 */
package com.teltanix.driver.myRides.ui.viewItem

import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltanix.driver.R
import marketplace.model.RideHeader
import marketplace.model.RideListItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyRidesHeaderRowViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun bind(firstHeader: Boolean, stickyHeader: Boolean): MyRidesHeaderRowView {
        val view = MyRidesHeaderRowView(context)
        // Gives the row a parent before its data is set.
        FrameLayout(context).addView(view)
        // Every field except the two flags is fixed display data, so only the flags differ between
        // calls.
        val header = RideHeader("Mon, Jan 5", "8:00am", "5:00pm", "$120", "Est.", DateTime(), 12000,
            firstHeader = firstHeader, stickyHeader = stickyHeader)
        view.setData(RideListItem(headerModel = header, viewType = 1))
        return view
    }

    private fun MyRidesHeaderRowView.cardTopMargin(): Int {
        val card = getChildAt(0)
        // The card is the row's first child. The cast fails the test if its params carry no
        // margins.
        return (card.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

    @Test
    fun laterHeadersGetStandardTopMarginAndTheFirstNone() {
        // Read from resources, so the check follows the dimension's value.
        val standard = context.resources.getDimensionPixelSize(R.dimen.standard_margin)
        assertEquals(standard, bind(firstHeader = false, stickyHeader = false).cardTopMargin())
        // The first header's card gets no top margin.
        assertEquals(0, bind(firstHeader = true, stickyHeader = false).cardTopMargin())
    }

    @Test
    fun stickyHeaderSitsFlushEvenWhenNotFirst() {
        // Sticky overrides not-first, so both margins are 0 even though a later header would get
        // the standard top margin.
        val view = bind(firstHeader = false, stickyHeader = true)
        val params = view.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(0, params.topMargin)
        assertEquals(0, params.bottomMargin)
    }
}
