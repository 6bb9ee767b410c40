/*
 * Stateless helpers that forward to ContextCompat, Resources, Toast, HelpLauncher and
 * LocalBroadcastManager, so their calls may come in any order. @JvmStatic lets Java code call them
 * without going through INSTANCE.
 */
package utils

import android.content.BroadcastReceiver
import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.assets.HelpLauncher

/**
 * Resource lookups, toasts and local-broadcast unregistering shared by the screens.
 */
object ResourceUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * 0 when there is no context.
     */
    @JvmStatic
    fun getColorSafe(context: Context?, @ColorRes id: Int): Int = context?.let { getColor(it, id) } ?: 0

    /**
     * Returns the exact scaled float, e.g. 10.5. getDimensionPixelSize rounds to an int and gives
     * at least 1 for any non-zero size.
     */
    @JvmStatic
    fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    /**
     * getDimensionPixels, getDimenPx and dimensionPixelSize each forward to getDimensionPixelSize,
     * so all give the same result.
     */
    @JvmStatic
    fun getDimensionPixels(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getDimenPx(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun dimensionPixelSize(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    /**
     * showToast shows the message briefly; the showMessage variants show it for the long duration.
     */
    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(context: Context, @StringRes resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showMessage(context: Context, text: String) = showMessageText(context, text)

    @JvmStatic
    fun showMessageText(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun sendEmail(context: Context, email: String) = HelpLauncher.sendEmail(null, null, arrayOf(email), context)

    /**
     * Unregisters a receiver registered with LocalBroadcastManager; a null receiver is ignored.
     */
    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        receiver ?: return
        // getInstance gives one manager for the whole application, so any context of the app
        // reaches a receiver registered through it.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
