/*
 * Small null-tolerant helpers: nullable numbers fall back to zero, a TextView's text reads as a
 * non-null string, and receiver unregistering and vertical list setup each take a single call.
 */
package extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions2.unregisterReceiverSafely

/**
 * A null text reads as an empty string, so callers never receive null.
 */
val TextView.textString: String
    get() = text?.toString().orEmpty()

fun TextView.textString(): String = textString

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0F

fun CharSequence?.isNullOrEmptyText(): Boolean = isNullOrEmpty()

/**
 * The extension above and this function would both compile to a static
 * isNullOrEmptyText(CharSequence), so the JVM name keeps them apart.
 */
@JvmName("isNullOrEmptyTextOf")
fun isNullOrEmptyText(text: CharSequence?): Boolean = text.isNullOrEmptyText()

/**
 * Forwards to unregisterReceiverSafely and passes onError through unchanged.
 */
fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?, onError: ((Exception) -> Unit)? = null) =
    context.unregisterReceiverSafely(receiver, onError)

/**
 * Drops the whitespace and line breaks a key may carry from its source.
 */
fun String.sanitizeToken(): String = trim()

/**
 * A plain vertical list.
 */
fun RecyclerView.setup() {
    layoutManager = LinearLayoutManager(context)
}
