/*
 * Tests the app's launch activity. Without a session it must start the intro and finish. Against
 * the mock REST server it must hand deep links on: a custom-scheme link must come back from Branch
 * as its non-Branch link and reach the next screen as the deeplink_path extra. An app link
 * resolved by the package manager must map, via DeepLinkUtils, to the ride tutorial. tearDown
 * stops any started server and clears the environment property and saved session, so tests do not
 * affect one another.
 */
package com.teltanix.driver.entryPoint

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.rest.testDriverApi
import io.branch.referral.Branch
import java.time.Duration
import org.junit.After
import server.MockServer
import us.cylevik.client.util.EnvManager
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity
import com.teltanix.driver.util.DeepLinkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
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
        // The launcher is read from the manifest's launch intent rather than named, so the test
        // follows whatever activity the manifest declares.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)

        // Only create is run, so the start of the intro and the finish must both happen in
        // onCreate.
        val activity = Robolectric.buildActivity(type, launch).create().get()

        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Stays null in the test that starts no server, so tearDown skips stopping it there.
     */
    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
        SessionStore.saveSession(null, RuntimeEnvironment.getApplication())
    }

    @Test
    fun aDeepLinkIsRoutedWithTheParametersBranchAnswers() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        server = MockServer(8080).start()
        val app = RuntimeEnvironment.getApplication()
        testDriverApi(server!!, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val link = "hsd-driver://static/my_rides"

        val activity = Robolectric.buildActivity(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        var next: Intent? = null
        // Up to 100 rounds of 300 ms of looper time and a 50 ms sleep, giving work done off the
        // main thread time to post back. Once next is set the remaining rounds do nothing.
        repeat(100) {
            if (next == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50); next = shadowOf(activity).nextStartedActivity }
        }

        assertEquals(link, Branch.getInstance().latestReferringParams.optString("+non_branch_link"))
        assertNotNull(next)
        assertEquals(link, next!!.getStringExtra("deeplink_path"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAppLinkOfTheAppOpensTheScreenOfItsBranchLink() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        server = MockServer(8080).start()
        val app = RuntimeEnvironment.getApplication()
        testDriverApi(server!!, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplinks.example/ride-process")).setPackage(app.packageName)
        // The target activity is found by resolving the https intent within the app's own package,
        // so the test follows the manifest's intent filters.
        val type = Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name).asSubclass(Activity::class.java)

        val activity = Robolectric.buildActivity(type, link).setup().get()
        var next: Intent? = null
        repeat(100) {
            if (next == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50); next = shadowOf(activity).nextStartedActivity }
        }

        assertNotNull(next)
        // The extra is resolved the same way the app maps a link to a screen, to check which
        // screen it leads to.
        val screen = DeepLinkUtils.resolveDeepLink(next!!.getStringExtra("deeplink_path"), app).intent
        assertEquals(RideTutorialActivity::class.java.name, screen?.component?.className)
    }
}
