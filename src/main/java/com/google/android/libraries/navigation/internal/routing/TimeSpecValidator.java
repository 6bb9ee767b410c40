package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.aau.Optional;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.rules.RuleProto.TimeSpec;
import com.google.android.libraries.navigation.internal.rules.RuleProto.TimeSpec.DayType;
import com.google.android.libraries.navigation.internal.rules.RuleProto.TimeSpec.Month;
import com.google.android.libraries.navigation.internal.rules.RuleProto.TimeSpec.WeekType;

/**
 * Static methods for checking the validity of individual {@code TimeSpec} fields and checking
 * compatibility between a pair of {@code TimeSpec}s.
 */
public final class TimeSpecValidator {
  private static final d_2 logger =
      d_2.a("com/google/android/libraries/navigation/internal/ace/c");

  // The following fields have bits in TimeSpec.presenceBits which indicate whether or not their
  // corresponding value is set or not.
  private static final int PRESENCE_HOURS = 1 << 2;
  /**
   * Bit layout of presenceBits: minutes 0, seconds 1, hours 2, day 3, day type 4, week 5, week
   * type 6, month 7, offset 8 (0x100). Bits 3 to 8 are written inline below.
   */
  private static final int PRESENCE_MINUTES = 1 << 0;
  private static final int PRESENCE_SECONDS = 1 << 1;

  /** {@code lhs <= rhs}. */
  private static boolean lessOrEqual(int lhs, int rhs) {
    return lhs <= rhs;
  }

  /** Returns if the minute field, when present, is within the range [0,60]. */
  private static boolean isMinutesValidWithLeap(TimeSpec timeSpec) {
    // Allows 60, unlike isMinutesInRange. Only the upper instant of minutesCompatible uses it.
    return ((timeSpec.presenceBits & PRESENCE_MINUTES) == 0)
        || timeSpec.minutes >= 0 && timeSpec.minutes <= 60;
  }

  /** Returns if the hour field, when present, is within the range [0,24]. */
  private static boolean isHoursValid(TimeSpec timeSpec) {
    return ((timeSpec.presenceBits & PRESENCE_HOURS) == 0)
        || timeSpec.hours >= 0 && timeSpec.hours <= 24;
  }

  /** Returns if this month value is valid in the set presence assumptions. */
  private static boolean isMonthValid(TimeSpec timeSpec) {
    int PRESENCE_MONTH = 7;
    // A set month bit with a number Month does not know is invalid.
    return ((timeSpec.presenceBits & (1 << PRESENCE_MONTH)) == 0) || getMonth(timeSpec).isPresent();
  }

  /** Returns if the seconds field is valid, within 0 and 59 when presence is available. */
  private static boolean isSecondsInRange(TimeSpec timeSpec) {
    if ((timeSpec.presenceBits & PRESENCE_SECONDS) != 0) {
      // check that the value is within the range 0 to 59.
      return timeSpec.seconds >= 0 && timeSpec.seconds <= 59;
    }
    return true;
  }

  /** Returns if the minute field is valid, within the range [0,59] when presence is set. */
  private static boolean isMinutesInRange(TimeSpec timeSpec) {
    if ((timeSpec.presenceBits & PRESENCE_MINUTES) != 0) {
      // check that the value is within the range 0 to 59.
      return timeSpec.minutes >= 0 && timeSpec.minutes <= 59;
    }
    return true;
  }

  /** Returns if the week is valid in consideration with presence bits. */
  private static boolean isWeekValid(TimeSpec timeSpec) {
    int PRESENCE_WEEK = 5;
    int PRESENCE_WEEK_TYPE = 6;
    // Week and week type go together. Exactly one of them set is invalid, and neither set is
    // valid.
    if ((timeSpec.presenceBits & (1 << PRESENCE_WEEK)) == 0
        || (timeSpec.presenceBits & (1 << PRESENCE_WEEK_TYPE)) == 0) {
      return (timeSpec.presenceBits & (1 << PRESENCE_WEEK)) == 0
          && (timeSpec.presenceBits & (1 << PRESENCE_WEEK_TYPE)) == 0;
    }
    int weekValue = timeSpec.weekValue;
    Optional<WeekType> weekType = getWeekType(timeSpec);
    if (!weekType.isPresent()) {
      return false;
    }
    // By ordinal, type 0 allows 0..5 and type 1 allows 1..53. Any other known type accepts every
    // week value.
    switch (weekType.get().ordinal()) {
      case 0:
        return weekValue >= 0 && weekValue <= 5;
      case 1:
        return weekValue > 0 && weekValue <= 53;
    }
    return true;
  }

  /** The timeOffset is always non-negative if it exists. */
  private static boolean isOffsetValid(TimeSpec timeSpec) {
    if ((timeSpec.presenceBits & (1 << 8)) != 0) {
      return timeSpec.offset >= 0;
    }
    return true;
  }

  /**
   * Returns if the set presence, dayType and dayNumber are valid in consideration with each other.
   */
  private static boolean isDayValid(TimeSpec timeSpec) {
    int PRESENCE_DAY = 3;
    int PRESENCE_DAY_TYPE = 4;
    // Same pairing rule as weeks: day and day type are both set or both unset.
    if ((timeSpec.presenceBits & (1 << PRESENCE_DAY)) == 0
        || (timeSpec.presenceBits & (1 << PRESENCE_DAY_TYPE)) == 0) {
      return (timeSpec.presenceBits & (1 << PRESENCE_DAY)) == 0
          && (timeSpec.presenceBits & (1 << PRESENCE_DAY_TYPE)) == 0;
    }

    int dayNumber = timeSpec.dayNumber;
    Optional<DayType> dayType = getDayType(timeSpec);
    if (!dayType.isPresent()) {
      return false;
    }
    // By ordinal, type 0 allows 0..7, type 1 allows 1..31 and type 2 allows 1..366. Other types
    // accept any day number.
    switch (dayType.get().ordinal()) {
      case 0:
        return dayNumber >= 0 && dayNumber <= 7;
      case 1:
        return dayNumber > 0 && dayNumber <= 31;
      case 2:
        return dayNumber > 0 && dayNumber <= 366;
    }
    return true;
  }

  private static boolean isSecondsValid(TimeSpec timeSpec) {
    // Allows 60. Only the upper instant of secondsCompatible uses this, while the lower is held to
    // 0..59.
    if ((timeSpec.presenceBits & PRESENCE_SECONDS) != 0) {
      // check that the value is within the range 0 to 60.
      return timeSpec.seconds >= 0 && timeSpec.seconds <= 60;
    }
    return true;
  }

  /**
   * Returns true if the first and the second TimeSpec's are compatible for interval comparison,
   * with the first one as the lower instant and the second one as the upper instant.
   */
  static boolean isCompatible(TimeSpec rhs, TimeSpec lhs) {
    // rhs is the lower instant and lhs the upper. Fields compare one by one, not as a whole time,
    // so 10:50 to 11:10 fails because minutes 50 > 10. A field set on one side only also fails.
    return offsetsCompatible(rhs, lhs)
        && monthsCompatible(rhs, lhs)
        && weeksCompatible(rhs, lhs)
        && daysCompatible(rhs, lhs)
        && hoursCompatible(rhs, lhs)
        && secondsCompatible(rhs, lhs)
        && minutesCompatible(rhs, lhs);
  }

  /** Gets the optional month in the presence of valid data. */
  public static Optional<Month> getMonth(TimeSpec timeSpec) {
    int PRESENCE_MONTH = 7;
    if ((timeSpec.presenceBits & (1 << PRESENCE_MONTH)) == 0) {
      return Optional.absent();
    }
    // Absent both when the bit is clear and when the number is unknown to Month.
    Month month = Month.forNumber(timeSpec.monthValue);
    return month == null ? Optional.absent() : Optional.of(month);
  }

  /** Gets the optional weekType in the presence of valid data. */
  public static Optional<WeekType> getWeekType(TimeSpec timeSpec) {
    int PRESENCE_WEEK_TYPE = 6;
    if ((timeSpec.presenceBits & (1 << PRESENCE_WEEK_TYPE)) == 0) {
      return Optional.absent();
    }
    WeekType weekType = WeekType.forNumber(timeSpec.weekTypeValue);
    return weekType == null ? Optional.absent() : Optional.of(weekType);
  }

  /** Gets the optional dayType in the presence of valid data. */
  public static Optional<DayType> getDayType(TimeSpec timeSpec) {
    int PRESENCE_DAY_TYPE = 4;
    if ((timeSpec.presenceBits & (1 << PRESENCE_DAY_TYPE)) == 0) {
      return Optional.absent();
    }
    DayType dayType = DayType.forNumber(timeSpec.dayTypeValue);
    return dayType == null ? Optional.absent() : Optional.of(dayType);
  }

  /**
   * Returns true if both offsets are valid and either both are set and ordered, or both are unset.
   */
  private static boolean offsetsCompatible(TimeSpec rhs, TimeSpec lhs) {
    if (!isOffsetValid(rhs) || !isOffsetValid(lhs)) {
      return false;
    }

    // 0x100 is the offset presence bit, 1 << 8.
    if (((rhs.presenceBits & 0x100) != 0) && ((lhs.presenceBits & 0x100) != 0)) {
      return lessOrEqual(rhs.offset, lhs.offset);
    }
    return (rhs.presenceBits & 0x100) == 0 && (lhs.presenceBits & 0x100) == 0;
  }

  private static boolean monthsCompatible(TimeSpec rhs, TimeSpec lhs) {
    if (!isMonthValid(rhs) || !isMonthValid(lhs)) {
      return false;
    }
    int PRESENCE_MONTH = 7;
    if (((rhs.presenceBits & (1 << PRESENCE_MONTH)) != 0)
        && ((lhs.presenceBits & (1 << PRESENCE_MONTH)) != 0)) {
      // Compares raw month numbers, so months order by their enum number.
      return lessOrEqual(rhs.monthValue, lhs.monthValue);
    }
    return (rhs.presenceBits & (1 << PRESENCE_MONTH)) == 0
        && (lhs.presenceBits & (1 << PRESENCE_MONTH)) == 0;
  }

  private static boolean weeksCompatible(TimeSpec rhs, TimeSpec lhs) {
    if (!isWeekValid(rhs) || !isWeekValid(lhs)) {
      return false;
    }

    // Week type numbers must be equal, checked on the raw values before presence.
    if (rhs.weekTypeValue != lhs.weekTypeValue) {
      return false;
    }
    int PRESENCE_WEEK = 5;
    int PRESENCE_WEEK_TYPE = 6;
    if (((rhs.presenceBits & (1 << PRESENCE_WEEK)) != 0)
        && ((lhs.presenceBits & (1 << PRESENCE_WEEK)) != 0)
        && ((rhs.presenceBits & (1 << PRESENCE_WEEK_TYPE)) != 0)
        && ((lhs.presenceBits & (1 << PRESENCE_WEEK_TYPE)) != 0)) {
      return lessOrEqual(rhs.weekValue, lhs.weekValue);
    }
    // isWeekValid keeps week and week type paired, so this means neither side has a week.
    return (rhs.presenceBits & (1 << PRESENCE_WEEK)) == 0
        && (lhs.presenceBits & (1 << PRESENCE_WEEK)) == 0;
  }

  private static boolean daysCompatible(TimeSpec rhs, TimeSpec lhs) {
    if (!isDayValid(rhs) || !isDayValid(lhs)) {
      return false;
    }

    // Day type numbers must be equal before day numbers are compared.
    if (rhs.dayTypeValue != lhs.dayTypeValue) {
      return false;
    }
    int PRESENCE_DAY = 3;
    int PRESENCE_DAY_TYPE = 4;
    if (((rhs.presenceBits & (1 << PRESENCE_DAY)) != 0)
        && ((lhs.presenceBits & (1 << PRESENCE_DAY)) != 0)
        && ((rhs.presenceBits & (1 << PRESENCE_DAY_TYPE)) != 0)
        && ((lhs.presenceBits & (1 << PRESENCE_DAY_TYPE)) != 0)) {
      return lessOrEqual(rhs.dayNumber, lhs.dayNumber);
    }
    return (rhs.presenceBits & (1 << PRESENCE_DAY)) == 0
        && (lhs.presenceBits & (1 << PRESENCE_DAY)) == 0;
  }

  private static boolean hoursCompatible(TimeSpec rhs, TimeSpec lhs) {
    if (!isHoursValid(rhs) || !isHoursValid(lhs)) {
      return false;
    }
    if (((rhs.presenceBits & PRESENCE_HOURS) != 0)
        && ((lhs.presenceBits & PRESENCE_HOURS) != 0)) {
      return lessOrEqual(rhs.hours, lhs.hours);
    }

    // Otherwise both hours must be unset.
    return (rhs.presenceBits & PRESENCE_HOURS) == 0
        && (lhs.presenceBits & PRESENCE_HOURS) == 0;
  }

  private static boolean secondsCompatible(TimeSpec rhs, TimeSpec lhs) {
    // The lower instant is held to 0..59, while the upper may be 60.
    if (!isSecondsInRange(rhs) || !isSecondsValid(lhs)) {
      return false;
    }

    if (((rhs.presenceBits & PRESENCE_SECONDS) != 0)
        && ((lhs.presenceBits & PRESENCE_SECONDS) != 0)) {
      return lessOrEqual(rhs.seconds, lhs.seconds);
    }
    return (rhs.presenceBits & PRESENCE_SECONDS) == 0
        && (lhs.presenceBits & PRESENCE_SECONDS) == 0;
  }

  private static boolean minutesCompatible(TimeSpec rhs, TimeSpec lhs) {
    // Minutes follow the same split: lower 0..59, upper up to 60.
    if (!isMinutesInRange(rhs) || !isMinutesValidWithLeap(lhs)) {
      return false;
    }

    if (((rhs.presenceBits & PRESENCE_MINUTES) != 0)
        && ((lhs.presenceBits & PRESENCE_MINUTES) != 0)) {
      return lessOrEqual(rhs.minutes, lhs.minutes);
    }
    return (rhs.presenceBits & PRESENCE_MINUTES) == 0
        && (lhs.presenceBits & PRESENCE_MINUTES) == 0;
  }
}
