/*
 * Small numeric helpers: null-to-default fallbacks, a pair hash and a minutes:seconds formatter.
 */
package app.extensions

import java.util.Locale
import java.util.concurrent.TimeUnit

fun Pair<Double, Double>.pairHashCode(): Int {
    // Hashes the concatenated text of both values, so (1.0, 2.0) hashes "1.02.0".
    return ("" + this.first + this.second).hashCode()
}

/**
 * Minutes are not wrapped into hours, so 3600000 ms formats as "60:00".
 */
fun Long.formatDuration(): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this)
    // The seconds are the remainder after whole minutes. For example, 65000 ms gives 1 minute and
    // 65 - 60 = 5 seconds, so "1:05".
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(minutes)
    // Format the seconds to always show two digits. Example: 5 seconds becomes ":05"
    return String.format(Locale.US, "%d:%02d", minutes, seconds)
}

fun Long.isGreaterThan(other: Long): Boolean {
    return this > other
}

fun Int?.intOrDefault(default: Int): Int {
    return this ?: default
}
fun Double?.doubleOrZero(): Double {
    return this ?: 0.0
}

/**
 * The JvmName gives Java callers a distinct static name next to the extension of the same shape.
 */
@JvmName("doubleOrZeroOf")
fun doubleOrZero(value: Double?): Double = value.doubleOrZero()
fun Float?.floatOrZero(): Float {
    return this ?: 0F
}
fun Int?.intOrZero(): Int {
    return this ?: 0
}

/**
 * Property form of intOrZero(), for use without parentheses.
 */
val Int?.intOrZero: Int
    get() = intOrZero()

@JvmName("intOrZeroOf")
fun intOrZero(value: Int?): Int = value.intOrZero()
fun Long?.longOrZero(): Long {
    return this ?: 0L
}
fun Int?.orZero(): Int {
    return this ?: 0
}
fun Long?.orZero(): Long {
    return this ?: 0L
}
fun Double?.orZero(): Double {
    return this ?: 0.0
}
fun Float?.orZero(): Float {
    return this ?: 0F
}
