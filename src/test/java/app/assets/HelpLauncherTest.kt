/*
 * Uses Robolectric's shadow of the application to capture the activities HelpLauncher starts. It
 * checks the e-mail intent's action, data and extras, and that a blank URL starts nothing.
 */
package app.assets

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpLauncherTest {

    @Test
    fun sendsEmailToTheGivenAddressesAndSkipsBlankUrls() {
        val app = RuntimeEnvironment.getApplication()

        HelpLauncher.sendEmail("Help with trip", "Body", arrayOf("support@example.com"), app)

        // nextStartedActivity removes the intent it returns, so the later null check sees only
        // what openUrl started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The data is the bare mailto scheme, and the recipients travel in EXTRA_EMAIL rather than
        // in the URI.
        assertEquals("mailto:", intent.dataString)
        assertArrayEquals(arrayOf("support@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Help with trip", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT))

        // A URL that is only whitespace is skipped, so no activity is started.
        HelpLauncher.openUrl(" ", app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
