/*
 * Posts the receiver notification under notifyId. A null context or a missing notification service
 * makes the call do nothing.
 */
package app.extensions2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

fun Notification.showNotification(notifyId: Int, context: Context?) {
    (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
        notifyId,
        this
    )
}
