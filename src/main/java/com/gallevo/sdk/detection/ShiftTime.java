package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDayOfWeek;

import java.util.Objects;

/**
 * A shift time, given by a day of the week, an hour and minutes.
 */
public final class ShiftTime {
    private final GallevoDayOfWeek dayOfWeek;
    private final int hour;
    private final int minutes;

    /**
     * Returns the configured day of the week for the shift.
     */
    public final GallevoDayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Returns the configured hour of the day for the shift.
     */
    public final int getHour() {
        return hour;
    }

    /**
     * Returns the configured minute of the day for the shift.
     */
    public final int getMinutes() {
        return minutes;
    }

    /**
     * No range checks: hour and minutes are stored exactly as given.
     */
    public ShiftTime(GallevoDayOfWeek dayOfWeek, int hour, int minutes) {
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minutes = minutes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ShiftTime) {
            ShiftTime other = (ShiftTime) object;
            // A null day equals only another null day.
            return Objects.equals(dayOfWeek, other.dayOfWeek)
                && hour == other.hour
                && minutes == other.minutes;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal objects hash equally. Example: null
        // day, hour 9, minutes 30 gives (0·31+9)·31+30 = 309.
        final int prime = 31;
        int hash = (dayOfWeek != null) ? dayOfWeek.hashCode() : 0;
        hash = (hash * prime) + hour;
        hash = (hash * prime) + minutes;
        return hash;
    }

    @Override
    public String toString() {
        return "ShiftTime(dayOfWeek=" + dayOfWeek + ", " + "hour=" + hour +
            ", " + "minutes=" + minutes + ")";
    }
}
