package app.notifications2

import android.app.NotificationManager

/**
 * Encapsulates configuration for a notification channel.
 */
class NotificationChannelConfig(

    /**
     * User visible notification channel name
     */
    val name: String,

    val vibrate: Boolean = true,

    val useSound: Boolean = true,

    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
)
