package com.teltanix.driver.entryPoint

import android.app.Activity
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.util.SessionStore

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchActivityTest {

    @Test
    fun withoutASessionTheLauncherOpensTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        // The store's preferences are cached for the process, so a session saved by an earlier test would remain.
        SessionStore.saveSession(null, app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)

        val activity = Robolectric.buildActivity(type, launch).create().get()

        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
