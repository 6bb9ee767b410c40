/*
 * Gives settings screens one place for driver preferences. Audio and night-mode choices read and
 * write DriverPreferences directly. The urgent-ride notification flag is kept in step between the
 * server and that local store: reads start from preferences and are then refreshed from
 * SettingsManager, which also writes the fetched value back locally, while updates go to DriverApi
 * before the local copy changes.
 */
package settings

import android.content.Context
import app.audio.settings.AudioSetting
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity
import com.teltanix.driver.util.DriverPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import settings.mapping.NotificationSettings
import settings.mapping.toUrgentRideSettingsRequest
import app.resources.SettingsManager
import app.rest.DriverApi
import retrofit2.Response

class SettingsRepo(
    private val apiServiceV1: DriverApi,
    val insecurePrefs: DriverPreferences,
    private val context: Context
) {
    val savedState: AudioSetting
        get() = insecurePrefs.getAudioState()

    fun saveState(state: AudioSetting) {
        insecurePrefs.setNavAudioState(state)
    }

    val nightMode: NightModeOption
        get() = insecurePrefs.getNavNightMode()

    fun setNightMode(mode: NightModeOption) {
        insecurePrefs.setNavNightMode(mode)
    }

    val appPackageName: String
        get() = context.packageName

    /**
     * Sends the sign-out request and hands back the raw response without checking its status.
     */
    suspend fun fetchStatus(): Response<Void?> {
        return apiServiceV1.signOut()
    }

    // Emits the locally stored state first, then the server state if it could be retrieved
    val urgentRideSettings: Flow<NotificationSettings>
        get() = flow {
            emit(NotificationSettings(insecurePrefs.urgentRideNotificationsEnabled()))
            // Any exception from the server read is swallowed, so collectors then get only the
            // local value before the flow completes.
            val urgentSettings = try {
                retrieveUrgentRideSettings()
            } catch (ignored: Exception) {
                null
            }
            if (urgentSettings != null) {
                emit(urgentSettings)
            }
        }

    /**
     * The server update runs first, so if it throws, the local flag keeps its old value.
     */
    suspend fun setUrgentRideNotificationState(state: NotificationSettings) {
        apiServiceV1.updateUrgentRideSettings(state.toUrgentRideSettingsRequest())
        insecurePrefs.setUrgentRideNotificationsEnabled(state.notificationsEnabled)
    }

    private suspend fun retrieveUrgentRideSettings(): NotificationSettings {
        val response = SettingsManager.getInstance().retrieveDriverSettings(context)
        val rideSettings = response?.settings
        val urgentRideSettings = rideSettings?.urgentRideSettings
        // A missing response, settings block or urgent-ride entry, or a null flag, all count as
        // disabled.
        val notificationsEnabled = urgentRideSettings != null && urgentRideSettings.urgentRideNotificationsEnabled == true
        insecurePrefs.setUrgentRideNotificationsEnabled(notificationsEnabled)
        return NotificationSettings(notificationsEnabled)
    }

    fun isChannelEnabledFor(channelId: String): Boolean {
        return NotificationPermissionActivity.shouldShowPermissionPrompt(context, channelId, true)
    }

    /**
     * Stores the value as the waypoint status reminder preference.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        insecurePrefs.setWaypointStatusRemindersEnabled(enabled)
    }
}
