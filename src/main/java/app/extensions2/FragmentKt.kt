package app.extensions2

import android.content.pm.PackageManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.extensions.intOrZero
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** get color from fragment */
fun Fragment.getColor(@ColorRes id: Int) = requireContext().getColorCompat(id)

/** lazy fragment color */
fun Fragment.lazyColor(@ColorRes id: Int) = lazy {
    // Resolved once, on first access. If no context is attached then, the null goes through
    // intOrZero and that result stays cached.
    context?.getColorCompat(id).intOrZero()
}

/** lazy fragment dimension */
fun Fragment.lazyDimen(@DimenRes id: Int) = lazy {
    context?.getDimensionPixels(id).intOrZero()
}

/** lazy fragment drawable */
fun Fragment.lazyDrawable(@DrawableRes id: Int) = lazy {
    // Caches null if first read before the fragment is attached.
    context?.let { ContextCompat.getDrawable(it, id) }
}

/** return if we have permissions */
fun Fragment.hasPermissions(vararg permissions: String) = permissions.all {
    // requireContext throws when not attached. An empty list returns true.
    ContextCompat.checkSelfPermission(
        requireContext(), it
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * track screen view to analytics
 * @param name the screen name
 */
fun Fragment.logScreenView(name: String) {
    // store the class
    val screenClass = simpleClassName
    // get analytics
    Firebase.analytics.logEvent(
        // name of event
        "screen_view",
        // get bundle
        ParametersBuilder().apply {
            // put screen name and class
            param("screen_name", name)
            // screen_name and screen_class are the parameters of Firebase Analytics' predefined
            // screen_view event.
            param("screen_class", screenClass)
        }.bundle
    )
}

/**
 * Yields null, and keeps it, if first read without a context.
 */
fun Fragment.lazyString(@StringRes stringResId: Int) = lazy {
    context?.getString(stringResId)
}
