/*
 * Date helpers built on Joda DateTime and java.util Calendar: day offsets clamped to the start or
 * end of a day, weekend checks, calendar-date comparisons, minute, day, week and month spans,
 * pattern formatting in a chosen zone, and duration text. Most zone-taking formatters substitute
 * the JVM default zone for a null zoneId, and all of them go through formatDate, which returns an
 * empty string for any null. Null inputs elsewhere mostly yield false, 0 or -1 rather than an
 * exception.
 */
package app.assets;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class DateTimeUtils {

    /**
     * Pinned to Locale.US so weekday, month and AM/PM text stays English; these java.util formats
     * use the JVM default zone, unlike the Joda helpers below, which print with the default
     * locale.
     */
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.US);
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d", Locale.US);
    public static final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM d, y", Locale.US);
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("y", Locale.US);
    private static final SimpleDateFormat weekdayMonthDayFormat = new SimpleDateFormat("EEE, MMM d", Locale.US);
    private static final SimpleDateFormat weekdayMonthDaySpacedFormat = new SimpleDateFormat("EEE MMM d", Locale.US);
    private static final SimpleDateFormat fullWeekdayMonthDayFormat = new SimpleDateFormat("EEEE, MMM d", Locale.US);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
    public static final SimpleDateFormat compactTimeFormat = new SimpleDateFormat("h:mma", Locale.US);
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Z appends a numeric offset such as -0500; formatIsoDateTime formats with this field.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ssZ", Locale.US);

    /**
     * Walks day offsets 0, 1, 2 and so on from today's midnight until count days are kept,
     * skipping Saturday and Sunday when excludeWeekends is set; started on a Friday with count 3,
     * it gives Friday, Monday and Tuesday. A negative count throws NegativeArraySizeException.
     */
    public static DateTime[] nextBusinessDays(int count, boolean excludeWeekends) {
        DateTime[] dates = new DateTime[count];
        int index = 0;
        int offset = 0;
        while (index < count) {
            int currentOffset = offset;
            offset++;
            DateTime day = dateOffsetDays(currentOffset, false);
            if (!excludeWeekends || !isWeekend(day)) {
                dates[index] = day;
                index++;
            }
        }
        return dates;
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(first);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(second);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, read in the device default zone, so
        // time of day is ignored; a null argument gives false.
        return cal1.get(1) == cal2.get(1) && cal1.get(2) == cal2.get(2) && cal1.get(5) == cal2.get(5);
    }

    public static boolean isSameLocalDate(DateTime first, DateTime second) {
        // Each DateTime is read in its own zone, so one instant held in two zones can compare as
        // different days.
        return first != null && second != null && first.getYear() == second.getYear()
                && first.getMonthOfYear() == second.getMonthOfYear() && first.getDayOfMonth() == second.getDayOfMonth();
    }

    public static boolean isAutoTimeEnabled(Context context) {
        try {
            // A missing setting reads as 0 (off); any exception reads as on, so a failed lookup
            // never reports automatic time as disabled.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isAutoTimeZoneEnabled(Context context) {
        // Follows the same rules as isAutoTimeEnabled, applied to the automatic zone setting.
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
        } catch (Exception e) {
            return true;
        }
    }

    public static String defaultTimeZoneId() {
        // This is the fallback zone for the formatters that receive a null zoneId.
        return DateTimeZone.getDefault().toTimeZone().getID();
    }

    public static String weekdayName(DateTime date, String zoneId) {
        if (date == null) {
            return "";
        }
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "EEE");
    }

    public static String dayOfMonth(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "d");
    }

    public static String monthName(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "MMMM");
    }

    public static String monthDay(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "MMM d");
    }

    public static String weekdayMonthDay(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "EEE, MMM d");
    }

    public static String weekdayMonthDaySpaced(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "EEE MMM d");
    }

    public static String monthDayYear(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "MMM d, y");
    }

    public static String timeText(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "h:mm a");
    }

    public static String compactTime(DateTime date, String zoneId) {
        if (zoneId == null) {
            zoneId = defaultTimeZoneId();
        }
        return formatDate(date, zoneId, "h:mma");
    }

    /**
     * Replaces every AM with a and every PM with p, so "9:30 PM" becomes "9:30 p" and
     * compactTime's "9:30PM" becomes "9:30p"; lowercase markers are left alone.
     */
    public static String toShortAmPm(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("AM", "a").replace("PM", "p");
    }

    public static String shortWeekdayDate(DateTime date, String zoneId) {
        // Unlike the other formatters, this one does not replace a null zoneId, so formatDate
        // returns an empty string.
        return formatDate(date, zoneId, "EEE M/d");
    }

    public static String formatIsoDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return isoDateTimeFormat.format(date);
    }

    public static DateTime dateOffsetDays(int offset, boolean endOfDay) {
        // The clock is clamped before the days are added, so the day shift keeps the wall-clock
        // time: offset -1 with endOfDay gives yesterday at 23:59:59.999 local time.
        Calendar calendar = Calendar.getInstance();
        if (endOfDay) {
            setEndOfDay(calendar);
        } else {
            setStartOfDay(calendar);
        }
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new DateTime(calendar.getTime());
    }

    private static Calendar setStartOfDay(Calendar calendar) {
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and this method zeroes
        // them; setEndOfDay sets the same fields to their maxima.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar;
    }

    private static Calendar setEndOfDay(Calendar calendar) {
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        return calendar;
    }

    /**
     * With allowToday true the current value is returned even on a weekend; otherwise it steps by
     * plusDays(1) until isWeekend is false.
     */
    public static DateTime nextWeekday(boolean allowToday) {
        // Starts from the current instant, so unlike dateOffsetDays the time of day is kept and
        // only the date advances.
        DateTime result = new DateTime();
        while (!allowToday && isWeekend(result)) {
            result = result.plusDays(1);
        }
        return result;
    }

    /**
     * Matches on month, day and year, the same fields isSameLocalDate compares; returns the first
     * matching index or -1.
     */
    public static int indexOfDate(List<DateTime> dates, DateTime target) {
        // A null element or a null target throws NullPointerException; each date is read in its
        // own zone.
        int len = dates.size();
        for (int i = 0; i < len; i++) {
            DateTime date = dates.get(i);
            if (date.getMonthOfYear() == target.getMonthOfYear() && date.getDayOfMonth() == target.getDayOfMonth() && date.getYear() == target.getYear()) {
                return i;
            }
        }
        return -1;
    }

    public static int daysFromToday(DateTime date) {
        // new DateTime() is now, so a date in the past gives a positive count.
        return daysBetweenDates(date, new DateTime());
    }

    public static int daysBetweenDates(DateTime start, DateTime end) {
        // Counts whole years with Years.yearsBetween, not days: dates 30 months apart give 2, and
        // a start after the end gives a negative value. A null start gives -1, the same result as
        // a span of minus one year.
        return start == null ? -1 : Years.yearsBetween(start, end).getYears();
    }

    public static boolean containsDate(List<DateTime> dates, DateTime target) {
        return indexOfDate(dates, target) != -1;
    }

    public static boolean isWeekend(DateTime date) {
        if (date == null) {
            return false;
        }
        int dayOfWeek = date.getDayOfWeek();
        // Joda's ISO day of week runs from 1 (Monday) to 7 (Sunday), so 6 and 7 are the weekend.
        return dayOfWeek == 6 || dayOfWeek == 7;
    }

    public static long minutesBetweenLocalDates(DateTime start, DateTime end) {
        // The result is absolute and rounded, so the order of the arguments does not matter.
        return minutesBetweenLocalDatesRounded(start, end, true);
    }

    public static long minutesBetweenLocalDatesRounded(DateTime start, DateTime end, boolean absolute) {
        // A null on either side gives 0 minutes rather than an error.
        return start == null || end == null ? 0L : minutesBetweenRounded(start.getMillis(), end.getMillis(), absolute);
    }

    public static long minutesBetweenLocal(DateTime start, DateTime end, boolean absolute, boolean rounded) {
        return start == null || end == null ? 0L : minutesBetween(start.getMillis(), end.getMillis(), absolute, rounded);
    }

    public static long minutesBetweenRounded(long startMillis, long endMillis, boolean absolute) {
        return minutesBetween(startMillis, endMillis, absolute, true);
    }

    public static long minutesBetween(long startMillis, long endMillis, boolean absolute, boolean roundUpAfterHalf) {
        long difference = endMillis - startMillis;
        // Shift by half a second away from zero before truncating
        if (roundUpAfterHalf) {
            if (difference < 0) {
                difference -= 500;
            } else {
                difference += 500;
            }
        }
        if (absolute) {
            difference = Math.abs(difference);
        }
        // Long division truncates toward zero: 59,600 ms becomes 60,100 and gives 1, while 59,400
        // becomes 59,900 and gives 0; -59,600 gives -1 unless absolute is set.
        return difference / 60000;
    }

    public static int daysBetweenAbs(DateTime start, DateTime end, boolean inclusive) {
        // A null argument makes daysBetween return -1, which this method turns into 1.
        return Math.abs(daysBetween(start, end, inclusive));
    }

    public static int daysBetween(DateTime start, DateTime end, boolean inclusive) {
        if (start == null || end == null) {
            return -1;
        }
        // Only the calendar dates in each DateTime's own zone count, so 23:00 Monday to 01:00
        // Tuesday is 1 day, or 2 inclusive; an end before the start gives a negative count.
        int days = Days.daysBetween(start.withHourOfDay(1).toLocalDate(), end.withHourOfDay(1).toLocalDate()).getDays();
        if (inclusive) {
            // Inclusive pushes the count away from zero: 3 becomes 4, -3 becomes -4, and the same
            // day counts as 1.
            days = days >= 0 ? days + 1 : days - 1;
        }
        return days;
    }

    public static int weeksBetween(DateTime start, DateTime end, boolean inclusive) {
        if (start == null || end == null) {
            return -1;
        }
        // The week count is made absolute before inclusive adds one, so 10 days in either
        // direction gives 1, or 2 inclusive.
        int weeks = Math.abs(Weeks.weeksBetween(start.toLocalDate(), end.toLocalDate()).getWeeks());
        if (inclusive) {
            weeks++;
        }
        return weeks;
    }

    public static int monthsBetween(DateTime start, DateTime end) {
        if (start == null || end == null) {
            return -1;
        }
        // Counts whole months and makes them absolute, so the order of start and end does not
        // matter; a null on either side gives -1.
        return Math.abs(Months.monthsBetween(start.toLocalDate(), end.toLocalDate()).getMonths());
    }

    public static String formatDate(DateTime date, String zoneId, String pattern) {
        // DateTimeZone.forID throws IllegalArgumentException for an unknown ID; the pattern uses
        // Joda letters and is printed in the JVM default locale.
        return (date == null || zoneId == null || pattern == null)
                ? ""
                : date.withZone(DateTimeZone.forID(zoneId)).toString(pattern);
    }

    public static String formatDurationHms(long durationMillis) {
        // 3,725,000 ms gives "1h 2m 5s".
        return formatDuration(durationMillis, "h", "m", "s");
    }

    public static String formatDuration(long durationMillis, String hourLabel, String minuteLabel, String secondLabel) {
        // The sign is dropped and leftover milliseconds are truncated; hours are not split into
        // days, so 90,000,000 ms gives 25 hours.
        long absMillis = Math.abs(durationMillis);
        StringBuilder builder = new StringBuilder();
        long hours = TimeUnit.MILLISECONDS.toHours(absMillis);
        long remainder = absMillis - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainder);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainder - TimeUnit.MINUTES.toMillis(minutes));
        if (hours > 0) {
            builder.append(hours);
            builder.append(hourLabel);
        }
        if (minutes > 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(minutes);
            builder.append(minuteLabel);
        }
        // Seconds are also written when nothing else was, so anything under one second gives "0"
        // plus the second label rather than an empty string.
        if (seconds > 0 || builder.length() == 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(seconds);
            builder.append(secondLabel);
        }
        return builder.toString();
    }

    public static String formatDurationHrMin(long durationMillis) {
        // 5,400,000 ms gives "1 hr 30 min"; seconds are dropped, so anything under one minute
        // returns an empty string.
        long absMillis = Math.abs(durationMillis);
        StringBuilder builder = new StringBuilder();
        long hours = TimeUnit.MILLISECONDS.toHours(absMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(absMillis - TimeUnit.HOURS.toMillis(hours));
        if (hours > 0) {
            builder.append(hours);
            builder.append(" hr");
        }
        if (minutes > 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(minutes);
            builder.append(" min");
        }
        return builder.toString();
    }

    /**
     * Uses the same split as formatDurationHrMin but with caller labels; spaceBeforeLabel puts a
     * space between each number and its label, so 5,400,000 ms with "h" and "m" gives "1 h 30 m",
     * or "1h 30m" without the flag.
     */
    public static String formatDurationUnits(long durationMillis, String hourLabel, String minuteLabel, boolean spaceBeforeLabel) {
        long absMillis = Math.abs(durationMillis);
        StringBuilder builder = new StringBuilder();
        long hours = TimeUnit.MILLISECONDS.toHours(absMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(absMillis - TimeUnit.HOURS.toMillis(hours));
        if (hours > 0) {
            builder.append(hours);
            if (spaceBeforeLabel) {
                builder.append(' ');
            }
            builder.append(hourLabel);
        }
        if (minutes > 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(minutes);
            if (spaceBeforeLabel) {
                builder.append(' ');
            }
            builder.append(minuteLabel);
        }
        return builder.toString();
    }
}
