package extensions

import android.app.Activity
import android.view.WindowManager

/**
 * Lets the activity draw the status bar background itself instead of a translucent one.
 */
fun setWindowFlags(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}
