/*
 * Checks that switching the status reminder on, with notification permission already granted,
 * saves the preference and posts no prompt. The app gets POST_NOTIFICATIONS and the preference
 * starts at false. SettingsViewModel is built over a SettingsRepo that holds that same
 * DriverPreferences object, so the toggle's write can be read back directly.
 */
package com.teltanix.driver.profile.settings

import android.Manifest
import androidx.lifecycle.SavedStateHandle
import app.documents3.DocumentStatusTracker
import app.driver.profile2.DriverHomeInfo
import app.rest.V1RestService
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.HSDDriverApplication
import com.teltanix.driver.util.DriverPreferences
import documentsettings.DocumentSettingsTracker
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import settings.SettingsRepo

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as HSDDriverApplication

    @Test
    fun theStatusReminderSwitchedOnWithNotificationsAllowedIsSavedAndStaysOn() {
        // Granted before the toggle, so the permission is already held when it is switched on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val prefs = DriverPreferences(app)
        // Starting from false means a true read afterwards can only come from the toggle.
        prefs.setWaypointStatusRemindersEnabled(false)
        val model = SettingsViewModel(
            app,
            SavedStateHandle(),
            SettingsRepo(V1RestService.getOrCreate(app).service!!, prefs, app),
            DocumentSettingsTracker(app.analytics, DriverHomeInfo(app), DocumentStatusTracker(app.analytics)),
        )

        model.onCompleteRideReminderToggled(true)

        // Read through the same DriverPreferences instance that was handed to the repo.
        assertTrue(prefs.waypointStatusRemindersEnabled(false))
        // Both LiveData must stay unset, so the toggle raised neither an urgent ride nor a
        // notification channel prompt.
        assertNull(model.urgentRide.value)
        assertNull(model.notificationChannel.value)
    }
}
