/*
 * Follows the notification permission prompt from NotificationPermissionActivity.start through the
 * system request to the result it hands back. With notifications switched off on the shadow
 * NotificationManager, start() must launch an intent that resolves to an activity. The activity
 * built from that intent must request only POST_NOTIFICATIONS when its action button is clicked.
 * Feeding back a grant must then finish the activity with RESULT_OK and a true
 * "notification_permission_granted" extra.
 */
package com.teltanix.driver.pushNotifications.permission

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
class NotificationPermissionActivityTest {

    @Test
    fun withNotificationsOffThePromptOpensAsksForThePermissionAndReturnsTheGrant() {
        val app = RuntimeEnvironment.getApplication()
        // Turns notifications off, the state in which the prompt is meant to open.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)

        // As the main screen calls it after log-in.
        NotificationPermissionActivity.start(app)
        // Takes the intent that start() launched from the application context.
        val intent = shadowOf(app).nextStartedActivity
        // resolveActivity returns null unless the manifest declares a matching activity, so a
        // missing declaration fails here.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(NotificationPermissionActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        // Robolectric records the latest permission request made through the activity, with its
        // request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Android refuses at once a permission that the manifest does not request.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // requestedPermissions is null when the manifest requests no permissions at all, hence the
        // !!.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in requested!!)

        // Calls the callback directly with the recorded code and permissions, as the system would
        // after the user allows.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default of false makes the check fail when the extra is missing.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("notification_permission_granted", false))
    }
}
