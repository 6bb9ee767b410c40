package com.google.android.libraries.navigation.internal.timeformat

import android.content.Context
import android.text.format.DateFormat.getTimeFormat
import android.text.format.DateFormat.is24HourFormat
import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone

/** Utility to format time part of datetime in accordance with configuration. */
class TimeFormatter(context: Context) {
  /**
   * Format, locale and 24-hour setting are captured once; later changes to the settings are not
   * picked up here.
   */
  private val timeFormat: DateFormat = getTimeFormat(context)
  private val locale: Locale = LocaleResolver.getPrimaryLocale(context)
  private val is24Hour: Boolean = is24HourFormat(context)

  /** Converts timestamp in specified timezone to expected local string  */
  fun formatTime(utcSeconds: Long, timeZone: TimeZone): String {
    // The shared formatter keeps whatever zone was set last, so every call must set its zone
    // before formatting.
    timeFormat.timeZone = timeZone
    // DateFormat expects milliseconds, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
    return timeFormat.format(utcSeconds * 1000)
  }

  /** Returns true if relevant local time setting is same as that it was when this was created.  */
  fun isConfigurationUnchanged(context: Context): Boolean {
    val currentLocale = LocaleResolver.getPrimaryLocale(context)
    // Only locale and the 24-hour setting are compared; the stored timeFormat is not.
    if (currentLocale != locale) {
      return false
    }
    return is24Hour == is24HourFormat(context)
  }

  companion object {
    private val localeResolver = LocaleResolver()
  }
}
