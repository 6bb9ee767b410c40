package com.teltanix.driver.test.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TestActivityTest {

    @Test
    fun theDebugScreenOpensTheDeeplinkListByName() {
        val debug = Robolectric.buildActivity(TestActivity::class.java).setup().get()

        debug.findViewById<View>(R.id.testDeeplinks)!!.performClick()

        val intent = shadowOf(debug).nextStartedActivity
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0))
        val deeplinks = Robolectric.buildActivity(TestDeeplinksActivity::class.java, intent).setup().get()
        assertEquals(25, deeplinks.findViewById<RecyclerView>(R.id.deeplinkRv)!!.adapter?.itemCount)
    }
}
