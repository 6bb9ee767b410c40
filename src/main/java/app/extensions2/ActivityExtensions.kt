/*
 * Adds Activity helpers for several jobs: back navigation with a transition, lazily read color,
 * dimension and string resources, screen-view analytics, restarting the parent task, toolbar setup
 * and finding the root view. The helpers share no state. Each lazy helper defers its resource
 * lookup to first access and then caches the value, so it can back a property declared before the
 * activity's context is usable.
 */
package app.extensions2

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import app.extensions.intOrZero
import com.teltanix.driver.R
import com.google.firebase.analytics.FirebaseAnalytics

fun AppCompatActivity.onBackPressedWithTransition(transition:Int = R.anim.slide_out_bottom, action: (() -> Unit)? = null) {
    // Passing the activity as lifecycle owner removes the callback when the activity is destroyed,
    // and true enables the callback at once.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            overridePendingTransition(android.R.anim.fade_in, transition)
            finishAfterTransition()
            action?.invoke()
        }
    })
}

fun Activity.lazyColor(@ColorRes id: Int) = lazy { getColorCompat(id).intOrZero() }

fun Activity.lazyDimen(@DimenRes id: Int) = lazy { getDimensionPixels(id).intOrZero() }

fun Activity.logScreenView(name: String) {

    // The screen class is the receiver's runtime simple name, so each subclass reports its own
    // name rather than Activity.
    FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
        FirebaseAnalytics.Param.SCREEN_NAME to name,
        FirebaseAnalytics.Param.SCREEN_CLASS to this@logScreenView.simpleClassName
    ))
}

fun Activity.restartTask() {
    // Nothing happens when the activity declares no parent intent.
    NavUtils.getParentActivityIntent(this)?.let {
        TaskStackBuilder
                .create(this)
                .addNextIntentWithParentStack(it)
                .startActivities()
    }
}

fun Activity.getRootView(): View? {
    // Falls back to the window's root view when the content frame is not found.
    return findViewById<View>(android.R.id.content) ?: window?.decorView?.rootView
}

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, showTitle: Boolean = true, homeAsUp:Boolean = true) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = null
    supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)
}

fun Activity.lazyString(@StringRes id: Int) = lazy { getString(id) }
