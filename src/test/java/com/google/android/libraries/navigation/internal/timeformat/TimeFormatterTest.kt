/*
 * Checks that TimeFormatter renders epoch seconds in the zone it is given. It also checks that the
 * formatter reports an unchanged configuration for the context it was built with.
 */
package com.google.android.libraries.navigation.internal.timeformat

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeFormatterTest {
    @Test
    fun formatsSecondsInTheGivenZone() {
        val context = RuntimeEnvironment.getApplication()
        val formatter = TimeFormatter(context)
        // 1_700_000_000 seconds after the epoch falls at 22:13:20 UTC, so both 12-hour and 24-hour
        // output contain 10:13. Two hours east gives 12:13.
        val utc = formatter.formatTime(1_700_000_000L, TimeZone.getTimeZone("UTC"))
        val plusTwo = formatter.formatTime(1_700_000_000L, TimeZone.getTimeZone("GMT+02:00"))
        assertTrue(utc, utc.contains("10:13"))
        assertTrue(plusTwo, plusTwo.contains("12:13"))
        // The same context that built the formatter is passed back, so no change is expected.
        assertEquals(true, formatter.isConfigurationUnchanged(context))
    }
}
