package app.extensions2

import android.content.pm.PackageManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.extensions.intOrZero
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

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
    FirebaseAnalytics.getInstance(requireContext()).logEvent(
        // name of event
        "screen_view",
        // get bundle
        bundleOf(
            // put screen name and class
            "screen_name" to name,
            // screen_name and screen_class are the parameters of Firebase Analytics' predefined
            // screen_view event.
            "screen_class" to screenClass
        )
    )
}

/**
 * Yields null, and keeps it, if first read without a context.
 */
fun Fragment.lazyString(@StringRes stringResId: Int) = lazy {
    context?.getString(stringResId)
}
