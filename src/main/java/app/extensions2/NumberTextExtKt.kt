/*
 * Number helpers for epoch-millisecond conversion, mapping sentinel values to null, and ordinal
 * text built from string resources. The helpers that take a Context return an empty string when it
 * is null.
 */
package app.extensions2

import android.content.Context
import app.resources.StringIds
import org.joda.time.DateTime

fun Long.toDateTime() = DateTime(this)

/**
 * Positive when this timestamp lies in the past, negative when it lies in the future.
 */
fun Long.elapsedMillis() = System.currentTimeMillis() - this

/**
 * Null stays null and 0 becomes null, so the result is never 0.
 */
fun Int?.nullIfZero() = if (this == 0) {
    null
} else {
    this
}

fun Long?.nullIfZero() = if (this != 0L) {
    this
} else {
    null
}

fun Int?.nullIfEquals(targetValue: Int) = if (this == targetValue) {
    null
} else {
    this
}

/**
 * Only 1 to 10 have words. Any other value, or a null context, gives an empty string.
 */
fun Int.getOrdinalWord(context: Context?) = context?.let {
    when (this) {
        1 -> it.getString(StringIds.first)
        2 -> it.getString(StringIds.second)
        3 -> it.getString(StringIds.third)
        4 -> it.getString(StringIds.fourth)
        5 -> it.getString(StringIds.fifth)
        6 -> it.getString(StringIds.sixth)
        7 -> it.getString(StringIds.seventh)
        8 -> it.getString(StringIds.eighth)
        9 -> it.getString(StringIds.ninth)
        10 -> it.getString(StringIds.tenth)
        else -> ""
    }
}.orEmpty()

fun Int.getOrdinalSuffix(context: Context?) = context?.let {
    when {
        // Endings 11, 12 and 13 are checked on the last two digits, so 112 and 111 both get th.
        this % 100 in 11..13 -> it.getString(StringIds.ordinal_th)

        else -> {
            // Otherwise the last digit decides: 21 gets st, 42 gets nd, 103 gets rd, and 40 gets
            // th.
            when (this % 10) {
                1 -> it.getString(StringIds.ordinal_st)
                2 -> it.getString(StringIds.ordinal_nd)
                3 -> it.getString(StringIds.ordinal_rd)
                else -> it.getString(StringIds.ordinal_th)
            }
        }
    }
}.orEmpty()

/**
 * For example, 22 gives the digits followed by the nd resource. With a null context only the
 * digits remain.
 */
fun Int.toOrdinal(context: Context?) = "${this}${getOrdinalSuffix(context)}"

fun Int.getResourceString(context: Context) = context.getString(this)
