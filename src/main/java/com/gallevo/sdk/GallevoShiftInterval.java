/*
 * Pairs a start and an end GallevoShiftTime into one work period and flattens it into a Parcel by
 * nesting both times as Parcelables. writeToParcel writes the start and then the end, and the
 * private Parcel constructor reads them back in that order. Swapping either side would swap the
 * two times. equals and hashCode compare both endpoints, so two intervals match only when day,
 * hour and minutes agree at both ends.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GallevoShiftInterval represents the start time and end time of an interval
 * during which the driver works.
 *
 */
public class GallevoShiftInterval implements Parcelable {

    private GallevoShiftTime startTime;
    private GallevoShiftTime endTime;

    public GallevoShiftInterval(GallevoShiftTime startTime, GallevoShiftTime endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private GallevoShiftInterval(Parcel in) {
        // Read order must match writeToParcel: start, then end. The class loader of
        // GallevoShiftTime lets readParcelable find that class's CREATOR.
        startTime = in.readParcelable(GallevoShiftTime.class.getClassLoader());
        endTime = in.readParcelable(GallevoShiftTime.class.getClassLoader());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GallevoShiftInterval that = (GallevoShiftInterval) o;

        if (!startTime.equals(that.startTime)) {
            return false;
        }
        return endTime.equals(that.endTime);
    }

    @Override
    public int hashCode() {
        // With a start hash of 5 and an end hash of 7, the result is 31*5+7 = 162. Swapping them
        // gives 31*7+5 = 222, so a reversed interval usually hashes differently.
        int result = startTime.hashCode();
        result = 31 * result + endTime.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each time's class name before its fields, which lets
        // readParcelable pick GallevoShiftTime's CREATOR when reading back; the flags are passed
        // through unchanged.
        dest.writeParcelable(startTime, flags);
        dest.writeParcelable(endTime, flags);
    }

    public static final Creator<GallevoShiftInterval> CREATOR = new Creator<GallevoShiftInterval>() {
        @Override
        public GallevoShiftInterval createFromParcel(Parcel in) {
            return new GallevoShiftInterval(in);
        }

        @Override
        public GallevoShiftInterval[] newArray(int size) {
            return new GallevoShiftInterval[size];
        }
    };

    public GallevoShiftTime getEndTime() {
        return endTime;
    }

    public GallevoShiftTime getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "GallevoShiftInterval{" +
                "startTime=" + startTime.toString() +
                ", endTime=" + endTime.toString() +
                '}';
    }
}
