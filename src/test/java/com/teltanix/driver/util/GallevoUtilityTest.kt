/*
 * Checks the drive-detection SDK setup through GallevoUtility twice in a row, with a stored driver
 * and the MOCK_FOR_TESTS environment. The first setup runs while nothing listens on port 8080, and
 * the second runs after a MockServer starts there. setup() turns the callback API into a blocking
 * call by polling for the listener's result.
 */
package com.teltanix.driver.util

import android.os.Looper
import app.gallevo.GallevoResultListener
import com.gallevo.sdk.Gallevo
import com.gallevo.sdk.GallevoErrorCode
import com.gallevo.sdk.GallevoOperationResult
import com.teltanix.driver.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import us.cylevik.client.data.Driver
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.EnvManager

/**
 * The drive-detection SDK's setup through the app (MOCK_FOR_TESTS, its backend in the server replacement on this
 * machine): a setup that fails without retry (the backend not reachable yet) ends, and the next one runs and sets up.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GallevoUtilityTest {

    /**
     * Null until the test starts the server partway through; tearDown stops it only if it was
     * started.
     */
    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    private fun setup(): Pair<Boolean, GallevoOperationResult>? {
        var outcome: Pair<Boolean, GallevoOperationResult>? = null
        GallevoUtility.setupGallevoWithCallback(RuntimeEnvironment.getApplication(), false, object : GallevoResultListener {
            override fun onResult(success: Boolean, result: GallevoOperationResult) { outcome = success to result }
        })
        // The result is checked before each idle, so a callback delivered synchronously returns at
        // once. Otherwise the loop runs up to 200 rounds of idling and 50 ms sleeps, at least 10 s
        // of wall time, before it returns null.
        repeat(200) { if (outcome != null) return outcome; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return outcome
    }

    @Test
    fun aSetupAfterAFailedOneRunsAndSetsUpAgainstTheBackend() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.setDriver(GsonHelper.gson.fromJson(
            """{"id": 101, "slug": "dana-rivera", "first_name": "Dana", "last_name": "Rivera", "email": "dana.rivera@example.com"}""",
            Driver::class.java), app)

        val failed = setup()!!
        assertEquals(false, failed.first)
        assertEquals(GallevoErrorCode.NETWORK_NOT_AVAILABLE, failed.second.errorCode)

        server = MockServer(8080).start()
        val second = setup()
        // If the setup timed out, the null result fails this assertion instead of throwing.
        assertEquals(true, second?.first)
        assertTrue(Gallevo.isSDKSetup(app))
    }
}
