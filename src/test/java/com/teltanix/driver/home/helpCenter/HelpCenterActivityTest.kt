/*
 * Checks that the contact-support button on the account details screen and on the gender identity
 * screen each start HelpCenterActivity. For account details it also opens the started intent as a
 * screen. It then checks that the help list has at least one item once posted work has run.
 */
package com.teltanix.driver.home.helpCenter

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.profile.account.details.AccountDetailsActivity
import com.teltanix.driver.profile.account.gender.GenderIdentityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class HelpCenterActivityTest {

    @Test
    fun contactSupportFromAccountDetailsShowsTheHelpCentreOptions() {
        val app = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(
            AccountDetailsActivity::class.java, AccountDetailsActivity.createIntent(app, null)
        ).setup().get()

        details.findViewById<View>(R.id.contactSupportButton)!!.performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, intent.component?.className)
        // The intent the button started is reused to build the help screen, so any extras it
        // carries reach that screen.
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup().get()
        // Runs posted work so the list adapter is filled before its count is read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = help.findViewById<RecyclerView>(R.id.helpItemList)
        // A missing list and an empty adapter both fail this same assertion.
        assertTrue(list != null && list.adapter!!.itemCount > 0)
    }

    @Test
    fun contactSupportFromGenderIdentityOpensTheHelpCentre() {
        val gender = Robolectric.buildActivity(GenderIdentityActivity::class.java).setup().get()

        gender.findViewById<View>(R.id.contactSupportButton)!!.performClick()

        assertEquals(HelpCenterActivity::class.java.name, shadowOf(gender).nextStartedActivity?.component?.className)
    }
}
