/*
 * Checks two debug screens. The test screen's deeplinks entry must start an activity that the
 * manifest can resolve, with 25 items in its list. The environment chooser must build its option
 * list from EnvConfig.
 */
package com.teltanix.driver.test.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.util.EnvManager.EnvConfig
import us.cylevik.common.testScreen.env.ChangeEnvActivity

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class TestActivityTest {

    @Test
    fun theDebugScreenOpensTheDeeplinkListByName() {
        val debug = Robolectric.buildActivity(TestActivity::class.java).setup().get()

        debug.findViewById<View>(R.id.testDeeplinks)!!.performClick()

        val intent = shadowOf(debug).nextStartedActivity
        // resolveActivity returns null when no declared activity matches the intent, so this
        // checks the started intent against the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0))
        // The started intent is reused to build TestDeeplinksActivity, so the list checked is the
        // one that intent produces.
        val deeplinks = Robolectric.buildActivity(TestDeeplinksActivity::class.java, intent).setup().get()
        assertEquals(25, deeplinks.findViewById<RecyclerView>(R.id.deeplinkRv)!!.adapter?.itemCount)
    }

    @Test
    fun theEnvironmentScreenListsTheEnvironmentsToChooseFrom() {
        val app = RuntimeEnvironment.getApplication()
        // The chooser is given a new UiModel under qa_variation_count and opened directly;
        // resolveActivity then checks that it is declared.
        val intent = Intent(app, ChangeEnvActivity::class.java).putExtra("qa_variation_count", ChangeEnvActivity.UiModel())

        val env = Robolectric.buildActivity(ChangeEnvActivity::class.java, intent).setup().get()

        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        // Every environment but the test one, with QA_DYNAMIC once for each of the 8 variations.
        assertEquals(EnvConfig.values().size - 2 + 8, env.findViewById<RecyclerView>(R.id.optionList)!!.adapter?.itemCount)
    }
}
