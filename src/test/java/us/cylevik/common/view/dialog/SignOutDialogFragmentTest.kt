/*
 * Shows the sign-out dialog fragment in an AppCompat activity and checks its fragment result. The
 * positive button posts action_sign_out under the SignOutDialogFragment_sign_out key. The negative
 * button posts nothing.
 */
package us.cylevik.common.view.dialog

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignOutDialogFragmentTest {

    private fun showDialog(): Pair<AppCompatActivity, SignOutDialogFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup, because an appcompat AlertDialog needs a
        // Theme.AppCompat descendant.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val fragment = SignOutDialogFragment()
        fragment.show(activity.supportFragmentManager, "SignOutDialogFragment")
        // Runs the show transaction, so fragment.dialog exists when the tests reach it.
        ShadowLooper.idleMainLooper()
        return activity to fragment
    }

    @Test
    fun confirmingPostsTheSignOutAction() {
        val (activity, fragment) = showDialog()
        var action: String? = null
        // The activity is the lifecycle owner, so the result is delivered while the activity is
        // started.
        activity.supportFragmentManager.setFragmentResultListener("SignOutDialogFragment_sign_out", activity) { _, result: Bundle ->
            action = result.getString("action")
        }

        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so that the result posted by the click reaches the listener.
        ShadowLooper.idleMainLooper()

        assertEquals("action_sign_out", action)
    }

    @Test
    fun cancellingPostsNothing() {
        val (activity, fragment) = showDialog()
        var action: String? = null
        activity.supportFragmentManager.setFragmentResultListener("SignOutDialogFragment_sign_out", activity) { _, result: Bundle ->
            action = result.getString("action")
        }

        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        // action stays null because the negative button sets no result.
        assertNull(action)
    }
}
