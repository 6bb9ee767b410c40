package com.teltanix.driver.tripInProgress.selneRiaApproved

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import app.resources.SettingsManager
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.selneRiaApproved.model.ApprovedRemovalUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.data.UserGender

/**
 * The remove-rider form: its own header names the rider, and the free-text role and reason inputs stay hidden until
 * the "Other" item of their drop-down is picked.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class ApprovedRemovalActivityTest {

    @Test
    fun headerShowsAndExtraInputsWaitForTheirItem() {
        // No server settings (another test may have left some): the built-in lists, whose "Other" asks for more text.
        SettingsManager.clearInstance()
        val app = RuntimeEnvironment.getApplication()
        val rider = ApprovedRemovalUiModel("Arjun", 12, 9, UserGender.MALE, "rider-12")
        val intent = ApprovedRemovalActivity.createIntent(app, rider)
        val activity = Robolectric.buildActivity(ApprovedRemovalActivity::class.java, intent).setup().get()

        val header = activity.findViewById<TextView>(R.id.headerText)!!
        assertEquals(app.getString(R.string.approved_removal_header, "Arjun"), header.text.toString())
        assertEquals(View.VISIBLE, header.visibility)

        val roleInput = activity.findViewById<View>(R.id.authorizerRoleInputView)!!
        val reasonInput = activity.findViewById<View>(R.id.reasonInputView)!!
        assertEquals(View.GONE, roleInput.visibility)
        assertEquals(View.GONE, reasonInput.visibility)

        pick(activity.findViewById<View>(R.id.authorizerRoleDropdownView)!!, 0)
        assertEquals(View.GONE, roleInput.visibility)
        pick(activity.findViewById<View>(R.id.authorizerRoleDropdownView)!!, 3)
        assertEquals(View.VISIBLE, roleInput.visibility)
        assertEquals(View.GONE, reasonInput.visibility)
        pick(activity.findViewById<View>(R.id.reasonDropdownView)!!, 2)
        assertEquals(View.VISIBLE, reasonInput.visibility)
    }

    /** Opens the drop-down's list and taps its item, as a user does. */
    private fun pick(dropdown: View, position: Int) {
        val field = dropdown.findViewById<AutoCompleteTextView>(R.id.autocomplete)!!
        field.requestFocus()
        field.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        field.listSelection = position
        field.performCompletion()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
