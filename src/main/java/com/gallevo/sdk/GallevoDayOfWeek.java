package com.gallevo.sdk;

import java.util.Calendar;

/**
 * A day of the week, in the order of {@link Calendar#DAY_OF_WEEK} (Sunday first).
 */
public enum GallevoDayOfWeek {
  SUNDAY(Calendar.SUNDAY),
  MONDAY(Calendar.MONDAY),
  TUESDAY(Calendar.TUESDAY),
  WEDNESDAY(Calendar.WEDNESDAY),
  THURSDAY(Calendar.THURSDAY),
  FRIDAY(Calendar.FRIDAY),
  SATURDAY(Calendar.SATURDAY);

  private final int value;

  GallevoDayOfWeek(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The day for a {@link Calendar#DAY_OF_WEEK} value; null for any other value. */
  public static GallevoDayOfWeek fromValue(int value) {
    for (GallevoDayOfWeek day : values()) {
      if (day.value == value) {
        return day;
      }
    }
    return null;
  }
}
