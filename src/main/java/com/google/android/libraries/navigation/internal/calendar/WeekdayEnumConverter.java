/*
 * Maps each rule time-spec weekday to the calendar weekday at the same position: ordinals 0 to 6
 * give Sunday to Saturday and 7 gives NEXT_SUNDAY, while any later ordinal throws
 * IllegalArgumentException.
 */
package com.google.android.libraries.navigation.internal.calendar;

import com.google.android.libraries.navigation.internal.aau.Function;
import com.google.android.libraries.navigation.internal.rules.RuleProto;
import com.google.android.libraries.navigation.internal.roadsafety.CalendarProto;

/**
 * An implementation of {@link Function} between {@link RuleProto.TimeSpec.Weekday} and {@link
 * CalendarProto.Weekday} enums.
 */
class WeekdayEnumConverter
    implements Function<RuleProto.TimeSpec.Weekday, CalendarProto.Weekday> {

  @Override
  public CalendarProto.Weekday apply(
      RuleProto.TimeSpec.Weekday weekday) {
    // Ordinal position decides the result, so ordinal 3 yields WEDNESDAY whatever that source
    // constant is named; a null weekday throws NullPointerException.
    switch (weekday.ordinal()) {
      case 0: return CalendarProto.Weekday.SUNDAY;
      case 1: return CalendarProto.Weekday.MONDAY;
      case 2: return CalendarProto.Weekday.TUESDAY;
      case 3: return CalendarProto.Weekday.WEDNESDAY;
      case 4: return CalendarProto.Weekday.THURSDAY;
      case 5: return CalendarProto.Weekday.FRIDAY;
      case 6: return CalendarProto.Weekday.SATURDAY;
      case 7: return CalendarProto.Weekday.NEXT_SUNDAY;
      default: return throwUnknownWeekday(weekday);
    }
  }

  /**
   * Declared with a return type only so the switch default can return its call.
   */
  private static CalendarProto.Weekday throwUnknownWeekday(RuleProto.TimeSpec.Weekday weekday) {
    throw new IllegalArgumentException("unknown enum value: " + weekday);
  }
}
