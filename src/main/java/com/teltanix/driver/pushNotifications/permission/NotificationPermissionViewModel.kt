/*
 * Decides where the permission screen's action button leads and whether its extra description
 * shows. The inputs are the API level, the stored denial flag, and app and channel notification
 * state. Results go out through two LiveData values that the activity observes. The channel id
 * comes from the SavedStateHandle under the same key the activity writes.
 */
package com.teltanix.driver.pushNotifications.permission

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.util.DriverPreferences
import app.notifications3.NotificationHelper
import app.notification.channel.ChannelType
import app.viewmodel.ErrorHandlingViewModel

class NotificationPermissionViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: NotificationHelper,
    val insecurePrefs: DriverPreferences,
) : ErrorHandlingViewModel(application) {

    private val mutableNotificationsEnabled = MutableLiveData<Boolean>()
    val notificationsEnabled: LiveData<Boolean> = mutableNotificationsEnabled

    private val mutableChannelNavigation = MutableLiveData<ChannelType>()
    val channelNavigation: LiveData<ChannelType> = mutableChannelNavigation

    private fun getChannelId(): String? = handle.get<String>(NOTIFICATION_CHANNEL_ID)

    /**
     * Returns true on API 26–32. On 33 and up it is true only once notifications are on or a
     * denial is recorded, and below 26 it is false. For example, API 34 with notifications off and
     * no denial gives false.
     */
    private fun shouldRequestPermission(apiLevel: Int, permissionsDenied: Boolean): Boolean {
        return when {
            apiLevel >= Build.VERSION_CODES.O && apiLevel < Build.VERSION_CODES.TIRAMISU -> true
            apiLevel >= Build.VERSION_CODES.TIRAMISU -> repo.areAppNotificationsEnabled() || permissionsDenied
            else -> false
        }
    }

    /**
     * Below API 26, or when notifications already show, this returns DefaultChannel, so the
     * activity finishes as granted. On 33 and up with notifications off and no recorded denial, it
     * returns UrgentChannel for the runtime dialog; otherwise it returns a settings target.
     */
    private fun resolveNavigation(apiLevel: Int, permissionsDenied: Boolean): ChannelType {
        if (apiLevel < Build.VERSION_CODES.O || canShowNotifications()) return ChannelType.DefaultChannel
        return when {
            apiLevel < Build.VERSION_CODES.TIRAMISU -> channelAction(
                getChannelId(),
                repo.areNotificationsEnabled(),
            )
            repo.areAppNotificationsEnabled() || permissionsDenied -> channelAction(
                getChannelId(),
                repo.areNotificationsEnabled(),
            )
            else -> ChannelType.UrgentChannel
        }
    }

    /**
     * Opens a specific channel's settings only when a channel id exists and notifications are
     * enabled; otherwise it opens the app settings.
     */
    private fun channelAction(
        channelId: String?,
        notificationSettingsEnabled: Boolean,
    ) = when {
        channelId != null && notificationSettingsEnabled -> ChannelType.NamedChannel(channelId)
        else -> ChannelType.SilentChannel
    }

    /**
     * Defaults are evaluated at each call, so a call with no arguments reads live state. A null
     * channel id reduces the result to the app-wide check.
     */
    fun canShowNotifications(
        notificationsEnabled: Boolean = repo.areAppNotificationsEnabled(),
        channelId: String? = getChannelId(),
        channelEnabled: Boolean = repo.isChannelEnabled(channelId),
    ): Boolean = notificationsEnabled && (channelId == null || channelEnabled)

    fun onEnableRequested() {
        val sdkInt = android.os.Build.VERSION.SDK_INT
        val isPermissionDenied = insecurePrefs.notificationPermissionsDenied()
        val navigation = resolveNavigation(sdkInt, isPermissionDenied)
        mutableChannelNavigation.value = navigation
    }

    fun refreshNotificationsState() {
        val sdkInt = android.os.Build.VERSION.SDK_INT
        val isPermissionDenied = insecurePrefs.notificationPermissionsDenied()
        val shouldShowDescription = shouldRequestPermission(sdkInt, isPermissionDenied)
        mutableNotificationsEnabled.value = shouldShowDescription
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"
    }
}
