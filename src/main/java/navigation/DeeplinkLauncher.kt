package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a deep link inside this app: the link is viewed with the intent held to the app's own
 * package, so the app's link handling routes it.
 */
fun launchDeeplink(url: String, activity: Activity) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
    activity.startActivity(intent)
}
