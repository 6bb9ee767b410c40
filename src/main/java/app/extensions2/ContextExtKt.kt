/*
 * Wraps common Context calls: notification service lookup, starting an activity by class name,
 * resource lookups by id or by name, toasts, and receiver unregistration. The unregister helpers
 * log and report failures instead of throwing. Each helper is stateless and acts only on the
 * Context it is called on.
 */
package app.extensions2

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import us.cylevik.client.util.TaggedLogger.logException

fun Context.getNotificationManager() = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

fun Context.startActivityByName(fullClassPath: String) {
    // The component uses this Context's own package name, so only an activity of this app can be
    // started. A wrong class path surfaces as an exception from startActivity.
    startActivity(Intent().apply { component = ComponentName(packageName, fullClassPath) })
}

fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

/**
 * Gives Java callers a static form that takes the Context as an explicit argument.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, id: Int) = context.getColorCompat(id)

fun Context.getDrawableCompat(id: Int) = ContextCompat.getDrawable(this, id)

fun Context.getStringIdentifier(resIdName: String) = getResourceId(resIdName, "string")

fun Context.getDimensionPixels(resId: Int) = resources.getDimensionPixelSize(resId)

fun Context.getStringOrNull(resId: Int?): String? =
    resId?.let { getString(it) }

/**
 * With no args the plain getString is used; otherwise the args are spread into the formatting
 * overload.
 */
fun Context.getStringWithArgs(resId: Int, vararg args: Any?): String =
    if (args.isEmpty()) { getString(resId) } else { getString(resId, *args) }

/**
 * getIdentifier returns 0 when no resource of that name and type exists in this package. Callers
 * of this and getStringIdentifier must check for 0 before using the id.
 */
fun Context.getResourceId(resIdName: String, resType: String) = resources.getIdentifier(resIdName, resType, packageName)

/**
 * number is passed twice, once to pick the plural form and once as the format argument. For
 * example, 3 selects the plural form for three, and a %d placeholder in that form prints 3.
 */
fun Context.getPluralString(stringResId: Int, number: Int): String =
    resources.getQuantityString(stringResId, number, number)

fun Context.showShortToast(resId: Int) = showToast(resId, Toast.LENGTH_SHORT)

fun Context.showLongToast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

fun Context.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, duration).show()

fun Context.showShortToast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

fun Context.unregisterReceiverSafely(

    receiver: BroadcastReceiver?,

    onError: ((Exception) -> Unit)? = null

) {

    // A null receiver is a no-op, so callers can pass a field that may never have been set.
    if (receiver == null) {

        return

    }

    try {

        // unregisterReceiver throws for a receiver that is not registered. That exception, and any
        // other, is logged and handed to onError instead of being propagated.
        unregisterReceiver(receiver)

    } catch (e: Exception) {

        logException(e, e.message)

        onError?.invoke(e)

    }

}

fun Context.unregisterLocalReceiver(

    receiver: BroadcastReceiver?,

    onError: ((Exception) -> Unit)? = null

) {

    if (receiver == null) {

        return

    }

    try {

        // Uses the LocalBroadcastManager instance for this Context, so it only matches receivers
        // registered through that manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

    } catch (e: Exception) {

        logException(e, e.message)

        onError?.invoke(e)

    }

}
