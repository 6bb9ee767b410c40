/*
 * Runs RootDetector.exitIfRooted on a real created activity and checks the refusal path: the call
 * returns true, the activity is finishing, and the refusal toast is shown.
 */
package app.assets

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootDetectorTest {

    @Test
    fun aBuildWhoseSignatureIsNotAReleaseOneIsRefusedAndClosed() {
        // create() is needed so the activity is in a state where it can finish.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        // No release signing hash is held, so the signature check reports the app as tampered.
        assertTrue(RootDetector.exitIfRooted(activity))
        assertTrue(activity.isFinishing)
        // Queued main-looper work is run first so that the toast is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This app cannot be installed on rooted devices", ShadowToast.getTextOfLatestToast())
    }
}
