package app.extensions2

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.h2_2
import androidx.core.app.r_2
import app.extensions.intOrZero
import app.resources.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

fun AppCompatActivity.onBackPressedWithTransition(transition:Int = R.anim.slide_out_bottom, action: (() -> Unit)? = null) {
    // Registered enabled and bound to this activity's lifecycle, so it is removed when the
    // activity is destroyed.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            overridePendingTransition(android.R.anim.fade_in, transition)
            finishAfterTransition()
            action?.invoke()
        }
    })
}

/**
 * Resolved on first access rather than at declaration, so it can be used as a property
 * initializer.
 */
fun Activity.lazyColor(@ColorRes id: Int) = lazy { getColorCompat(id).intOrZero() }

fun Activity.lazyDimen(@DimenRes id: Int) = lazy { getDimensionPixels(id).intOrZero() }

fun Activity.logScreenView(name: String) {

    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, name)
        // Screen class is the runtime simple class name, so each subclass reports its own name.
        param(FirebaseAnalytics.Param.SCREEN_CLASS, this@logScreenView.simpleClassName)
    }
}

fun Activity.restartTask() {
    r_2.a(this)?.let {
        h2_2
                .g(this)
                .d(it)
                .k()
    }
}

fun Activity.getRootView(): View? {
    // Falls back to the decor view's root when the content view is not found.
    return findViewById<View>(android.R.id.content) ?: window?.decorView?.rootView
}

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, showTitle: Boolean = true, homeAsUp:Boolean = true) {
    setSupportActionBar(toolbar)
    supportActionBar?.A(null)
    supportActionBar?.u(showTitle)
    supportActionBar?.w(homeAsUp)
}

fun Activity.lazyString(@StringRes id: Int) = lazy { getString(id) }
