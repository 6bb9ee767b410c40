/*
 * Tests e-mail validation in the login flow. An incomplete address must show the invalid-email
 * error. After a full address and the new-driver screen's result, the password step and recover
 * link must show with the error hidden. The reset-password screen must apply the same check to an
 * address passed in its EMAIL extra.
 */
package com.teltanix.driver.loginFlow.login.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.loginFlow.resetPassword.view.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class LoginFlowActivityTest {

    @Test
    fun aWrongEmailShowsItsErrorOnlyUntilARightOneIsTyped() {
        val activity = Robolectric.buildActivity(LoginFlowActivity::class.java).setup().get()
        val email = activity.findViewById<TextView>(R.id.emailEt)!!
        val error = activity.findViewById<TextView>(R.id.errorMessage)!!
        // Before any input, both the error and the password step start hidden.
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.passwordContainer)!!.visibility)

        email.text = "dana.rivera@"
        // Runs whatever the text change posted before the error's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.invalid_email), error.text.toString())

        email.text = "dana.rivera@example.com"
        shadowOf(Looper.getMainLooper()).idle()
        // Returning from the new-driver screen (request 119) shows the password step.
        shadowOf(activity).callOnActivityResult(119, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.passwordContainer)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recoverPassword)!!.visibility)
        // The error must be hidden again even though it was shown for the earlier address.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun aPrefilledResetEmailIsCheckedAsATypedOneIs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra(ResetPasswordActivity.EMAIL, "dana.rivera@")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        // A prefilled address arrives without any typing, so the check must run by itself when the
        // screen opens.
        shadowOf(Looper.getMainLooper()).idle()
        val error = activity.findViewById<TextView>(R.id.errorMessage)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.invalid_email), error.text.toString())
    }
}
