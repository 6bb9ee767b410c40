/*
 * Answers whether notifications can be shown, at the app level and for a single channel.
 */
package app.notifications3

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.driver.profile2.ResourceFormatter
import app.notifications2.NotificationChannelHelper

class NotificationHelper(
    private val context: Context,
    private val resources: ResourceFormatter,
) {

    fun isChannelEnabled(channelId: String?): Boolean {
        // A null channel id counts as enabled without consulting NotificationChannelHelper.
        if (channelId == null) {
            return true
        }
        return NotificationChannelHelper.isChannelEnabled(context, channelId)
    }

    fun areAppNotificationsEnabled(): Boolean {
        return NotificationChannelHelper.canPostNotifications(context)
    }

    /**
     * Asks NotificationManagerCompat directly, whereas areAppNotificationsEnabled goes through
     * NotificationChannelHelper.
     */
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
