/*
 * Posts a test notification that opens a given URL as a deeplink when tapped. It also launches the
 * notification permission screen.
 */
package push.test

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.notifications.TripNotificationBuilder
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity

object DeeplinkTestNotifier {

    fun showDeeplinkTest(title: String, url: String, notificationId: Int, context: Context) {
        // Starts the permission screen, but the notification below is posted without waiting.
        NotificationPermissionActivity.start(context)
        // Tapping fires ACTION_VIEW on the parsed url, and reusing notificationId may replace an
        // earlier notification with that id.
        TripNotificationBuilder(context)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            .setTitle(title)
            .setMessage("Tap to test the deeplink")
            .setNotificationId(notificationId)
            .show()
    }
}
