/*
 * Runs the sign-up container through phone entry and SMS code entry against the server of
 * MockServerRule. It then forces the pager's inner RecyclerView to lay out again and requires the
 * current item to be unchanged. The code is read from the server object itself, so no message has
 * to be delivered.
 */
package com.teltanix.driver.signUp.container

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.MockServerRule
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A returning applicant verifies their phone and the flow jumps to their documents; when that page's content changes
 * later (a document's result coming back) and the pager lays out again, the documents page stays in front.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class], qualifiers = "w360dp-h640dp")
class SignUpContainerActivityTest {

    @get:Rule
    val serverRule = MockServerRule()

    @Test
    fun theDocumentsPageStaysInFrontWhenThePagerLaysOutAgain() {
        // As on a phone, which a finger's taps keep in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // visible() attaches the window, so the ViewPager2 pages are measured and laid out at the
        // configured 360 by 640 dp size.
        val activity = Robolectric.buildActivity(SignUpContainerActivity::class.java).setup().visible().get()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentVp)!!
        // ViewPager2 holds its pages in a RecyclerView that is its first child. page() looks up
        // the bound view holder of the current item, and its !! fails whenever that page isn't
        // laid out yet.
        val list = pager.getChildAt(0) as RecyclerView
        fun page() = list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

        page().findViewById<EditText>(R.id.numberEt)!!.setText("5105550188")
        page().findViewById<View>(R.id.signUpButton)!!.performClick()
        runUntil { pager.currentItem == 1 && list.findViewHolderForAdapterPosition(1) != null }
        @Suppress("UNCHECKED_CAST")
        val smsCodes = serverRule.server.javaClass.getDeclaredField("smsCodes")
            .apply { isAccessible = true }.get(serverRule.server) as Map<String, String>
        val fields = listOf(R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5, R.id.input6)
        smsCodes.getValue("5105550188").forEachIndexed { i, digit ->
            page().findViewById<EditText>(fields[i])!!.setText(digit.toString())
        }
        page().findViewById<View>(R.id.signUpButton)!!.performClick()
        runUntil { pager.currentItem > 1 }
        val documentsPage = pager.currentItem
        assertTrue(page().findViewById<View>(R.id.documentItems) != null)

        // requestLayout sets isLayoutRequested until the next layout pass, so waiting for the flag
        // to clear means that pass has run before the current item is compared.
        list.requestLayout()
        runUntil { !list.isLayoutRequested }

        assertEquals(documentsPage, pager.currentItem)
    }
}
