/*
 * Checks that building an FcmTokenSaver stores its token as crash-report metadata under "account",
 * that a later token overwrites the earlier one, and that a null token keeps the last stored
 * value.
 */
package com.teltanix.driver

import android.app.Application
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmTokenSaverTest {

    @Test
    fun eachTokenReplacesTheCrashReportEntryAndNullIsIgnored() {
        // Only metadata is tested here, so automatic error detection and session tracking are
        // switched off.
        val config = Configuration("0123456789abcdef0123456789abcdef").apply {
            autoDetectErrors = false
            autoTrackSessions = false
        }
        Bugsnag.start(RuntimeEnvironment.getApplication(), config)

        FcmTokenSaver("first-token")
        FcmTokenSaver("second-token")
        FcmTokenSaver(null)

        assertEquals("second-token", Bugsnag.getMetadata("account", "FCM_registration_id"))
    }
}
