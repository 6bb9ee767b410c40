/*
 * Turns a millisecond timestamp into relative date-time text for message display.
 */
package com.dranebex.ui.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

fun Long.asMessageTimestampText(context: Context): CharSequence {
    // Zero is treated as the current time, so it shows as now.
    val time = if (this == 0L) Calendar.getInstance().timeInMillis else this
    return DateUtils.getRelativeDateTimeString(context, time, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0)
}
