/*
 * Maps each rule time-spec month to the calendar month at the same position: ordinals 0 to 11 give
 * January to December and 12 gives NEXT_JANUARY, while any later ordinal throws
 * IllegalArgumentException.
 */
package com.google.android.libraries.navigation.internal.calendar;

import com.google.android.libraries.navigation.internal.aau.Function;
import com.google.android.libraries.navigation.internal.rules.RuleProto;
import com.google.android.libraries.navigation.internal.roadsafety.CalendarProto;

/**
 * An implementation of {@link Function} between {@link RuleProto.TimeSpec.Month} and {@link
 * CalendarProto.Month} enums.
 */
class MonthEnumConverter
    implements Function<RuleProto.TimeSpec.Month, CalendarProto.Month> {

  @Override
  public CalendarProto.Month apply(
      RuleProto.TimeSpec.Month month) {
    // Selection rests on declaration order, not constant names, so reordering the source enum
    // shifts every result; a null month throws NullPointerException here.
    switch (month.ordinal()) {
      case 0: return CalendarProto.Month.JANUARY;
      case 1: return CalendarProto.Month.FEBRUARY;
      case 2: return CalendarProto.Month.MARCH;
      case 3: return CalendarProto.Month.APRIL;
      case 4: return CalendarProto.Month.MAY;
      case 5: return CalendarProto.Month.JUNE;
      case 6: return CalendarProto.Month.JULY;
      case 7: return CalendarProto.Month.AUGUST;
      case 8: return CalendarProto.Month.SEPTEMBER;
      case 9: return CalendarProto.Month.OCTOBER;
      case 10: return CalendarProto.Month.NOVEMBER;
      case 11: return CalendarProto.Month.DECEMBER;
      case 12: return CalendarProto.Month.NEXT_JANUARY;
      default: return throwUnknownMonth(month);
    }
  }

  /**
   * Typed to return a month so the default branch can use it in a return statement, although it
   * never returns normally.
   */
  private static CalendarProto.Month throwUnknownMonth(RuleProto.TimeSpec.Month month) {
    throw new IllegalArgumentException("unknown enum value: " + month);
  }
}
