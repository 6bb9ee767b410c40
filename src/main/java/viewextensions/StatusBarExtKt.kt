package viewextensions

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.teltanix.driver.R
import extensions.setWindowFlags

/**
 * A white status bar with dark icons, matching the screen behind it.
 */
fun setStatusBarColor(activity: Activity) {
    setWindowFlags(activity)
    activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
}
