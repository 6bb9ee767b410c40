/*
 * Describes a point in a weekly schedule as a GallevoDayOfWeek plus hour and minutes, used as the
 * start or end of a GallevoShiftInterval. It travels through a Parcel as the day's constant name
 * followed by the two ints. Equality and hashing cover all three fields. Hour and minutes are
 * stored as given, with no range check.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * GallevoShiftTime defines the hour, minutes and day of week
 * used to build Gallevo shift schedule.
 *
 */
public class GallevoShiftTime implements Parcelable {

    private GallevoDayOfWeek dayOfWeek;
    private int hour;
    private int minutes;

    public GallevoShiftTime(GallevoDayOfWeek dayOfWeek, int hour, int minutes) {
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minutes = minutes;
    }

    private GallevoShiftTime(Parcel in) {
        // The name is upper-cased with Locale.ROOT so the match against constant names does not
        // depend on the device language; valueOf throws IllegalArgumentException for any name that
        // matches no constant.
        dayOfWeek = GallevoDayOfWeek.valueOf(in.readString().toUpperCase(Locale.ROOT));
        hour = in.readInt();
        minutes = in.readInt();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GallevoShiftTime that = (GallevoShiftTime) o;

        if (hour != that.hour) {
            return false;
        }
        if (minutes != that.minutes) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough here.
        return dayOfWeek == that.dayOfWeek;
    }

    @Override
    public int hashCode() {
        // For hour 9 and minutes 30 the result is 31*(31*h + 9) + 30 = 961*h + 309, where h is the
        // day's hash.
        int result = dayOfWeek.hashCode();
        result = 31 * result + hour;
        result = 31 * result + minutes;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name() writes the exact constant name, which the Parcel constructor upper-cases and
        // passes to valueOf on the way back.
        dest.writeString(dayOfWeek.name());
        dest.writeInt(hour);
        dest.writeInt(minutes);
    }

    public static final Creator<GallevoShiftTime> CREATOR = new Creator<GallevoShiftTime>() {
        @Override
        public GallevoShiftTime createFromParcel(Parcel in) {
            return new GallevoShiftTime(in);
        }

        @Override
        public GallevoShiftTime[] newArray(int size) {
            return new GallevoShiftTime[size];
        }
    };

    public GallevoDayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public String toString() {
        return "GallevoShiftTime{" +
                "dayOfWeek=" + dayOfWeek +
                ", hour=" + hour +
                ", minutes=" + minutes +
                '}';
    }
}
