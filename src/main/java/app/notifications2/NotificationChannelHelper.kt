package app.notifications2

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import app.assets.PermissionUtils

/**
 * A register for creating notification channels.
 */
internal object NotificationChannelHelper {

    /**
     * Create a Notification Channel.
     *
     * @param id String
     * @param config NotificationChannelConfig
     * @param context Context?
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Suppress("SameParameterValue")
    fun createChannel(
        id: String,
        config: NotificationChannelConfig,
        context: Context?,
    ) {

        // Creating a channel whose id already exists does not apply changed light, vibration or
        // sound settings.
        val channel =
            NotificationChannel(
                id,
                config.name,
                config.importance
            )
                .apply {

                    // Configure the notification channel (during init only).
                    enableLights(true)
                    enableVibration(config.vibrate)

                    if (!config.useSound) {
                        // A null sound makes the channel silent. Otherwise the channel keeps the
                        // default sound.
                        setSound(null, null)
                    }
                }

        // Note: Once a user changes a channel through Settings, the system prevents the app from changing it again.
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
            channel
        )
    }

    /**
     * Notifications must be enabled for the app and the channel must not be muted.
     */
    fun isChannelEnabled(context: Context, channelId: String): Boolean {
        // The app-wide switch is checked first. When it is off, the result is false whatever the
        // channel says.
        var enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!enabled) {
            return false
        }

        // Each notification channel has its own importance value, which users can update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(channelId)
            // Only IMPORTANCE_NONE disables a channel. A channel that does not exist (null) still
            // counts as enabled.
            if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                enabled = false
            }
        }

        return enabled
    }

    /**
     * Checks the channel whose id is the app's package name.
     */
    fun isAppChannelEnabled(context: Context): Boolean {
        return isChannelEnabled(context, context.packageName)
    }

    /**
     * The permission is only required at runtime from API 33 on.
     */
    fun canPostNotifications(context: Context): Boolean {
        // Below API 33 this is always true, whatever the permission state.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            PermissionUtils.hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS)
    }
}
