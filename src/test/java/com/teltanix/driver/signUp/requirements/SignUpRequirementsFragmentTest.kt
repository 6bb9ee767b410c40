/*
 * Rebuilds the requirements page after the container's view model was told the requirements are
 * done. It checks that all six rows are ticked, that the confirm button is enabled and that no
 * reauthorization screen was started.
 */
package com.teltanix.driver.signUp.requirements

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import com.teltanix.driver.signUp.container.SignUpContainerViewModel
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class SignUpRequirementsFragmentTest {

    @Test
    fun theConfirmedPageRebuiltTicksItsRowsAndAsksNoReverification() {
        val activity = Robolectric.buildActivity(SignUpContainerActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns its activity-scoped SignUpContainerViewModel.
        // The flag is set before the new fragment exists, so it is already set when the page
        // builds.
        ViewModelProvider(activity)[SignUpContainerViewModel::class.java].markRequirementsCompleted()

        // As the pager builds the requirements page again once they were confirmed.
        val page = SignUpRequirementsFragment()
        // commitNow adds the page synchronously to the activity's content view, so its view exists
        // when requireView is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.requireView().findViewById<RecyclerView>(R.id.requirementsList)!!
        // Laying the list out in a 1000 by 4000 frame binds every row, so each view holder lookup
        // finds one.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(6, rows.size)
        assertTrue(rows.all { it.findViewById<CheckBox>(R.id.requirementCheckBox)!!.isChecked })
        assertTrue(page.requireView().findViewById<View>(R.id.confirmButton)!!.isEnabled)
        // nextStartedActivity removes one started intent per call and returns null when none are
        // left, which ends the sequence. Every intent started since the activity's creation is
        // therefore checked.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertFalse(started.any { it.component?.className == ReauthorizeContainerActivity::class.java.name })
    }
}
