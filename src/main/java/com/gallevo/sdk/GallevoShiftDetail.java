/*
 * Holds a named, identified shift schedule (a list of GallevoShiftInterval work periods plus a
 * timezone string) and carries it across Android component or process boundaries as a Parcelable.
 * writeToParcel and the private Parcel constructor must stay in step: shiftName, shiftId, the
 * typed interval list, then timezone. Each interval in turn flattens its two GallevoShiftTime
 * values. equals and hashCode use all four fields, so two details with the same strings and the
 * same intervals in the same order compare equal.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * GallevoShiftDetail represent the intervals during which the driver works
 * and the timezone of the user.
 *
 */
public class GallevoShiftDetail implements Parcelable {

    private String shiftName;
    private String shiftId;
    /**
     * The empty list made here is kept only by the Parcel constructor, which fills it; the public
     * constructor replaces it with the caller's list.
     */
    private ArrayList<GallevoShiftInterval> shiftIntervals = new ArrayList<>();
    private String timezone;

    public GallevoShiftDetail(ArrayList<GallevoShiftInterval> shiftIntervals,
                               String timezone,
                               String shiftId,
                               String shiftName) {
        // The caller's list is stored as given, not copied, so later changes to it show up in this
        // object.
        this.shiftIntervals = shiftIntervals;
        this.timezone = timezone;
        this.shiftId =shiftId;
        // A null name is stored as the empty string, so a detail built here carries "" rather than
        // null, and so does its parcelled copy.
        this.shiftName= shiftName!=null?shiftName:"";
    }

    private GallevoShiftDetail(Parcel in) {
        shiftName= in.readString();
        shiftId = in.readString();
        // readTypedList appends into the existing list, rebuilding each element with
        // GallevoShiftInterval.CREATOR in the order it was written.
        in.readTypedList(shiftIntervals,GallevoShiftInterval.CREATOR);
        timezone= in.readString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GallevoShiftDetail that = (GallevoShiftDetail) o;

        if (shiftName != null ? !shiftName.equals(that.shiftName) : that.shiftName != null) {
            return false;
        }
        if (!shiftId.equals(that.shiftId)) {
            return false;
        }
        // ArrayList equality is order-sensitive, so the same intervals listed in a different order
        // make two details unequal.
        if (!shiftIntervals.equals(that.shiftIntervals)) {
            return false;
        }
        return timezone.equals(that.timezone);
    }

    @Override
    public int hashCode() {
        // The hash mirrors equals field by field, so equal details hash equally; a null shiftName
        // contributes 0.
        int result = shiftName != null ? shiftName.hashCode() : 0;
        result = 31 * result + shiftId.hashCode();
        result = 31 * result + shiftIntervals.hashCode();
        result = 31 * result + timezone.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shiftName);
        dest.writeString(shiftId);
        dest.writeTypedList(shiftIntervals);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GallevoShiftDetail> CREATOR = new Creator<GallevoShiftDetail>() {
        @Override
        public GallevoShiftDetail createFromParcel(Parcel in) {
            return new GallevoShiftDetail(in);
        }

        @Override
        public GallevoShiftDetail[] newArray(int size) {
            return new GallevoShiftDetail[size];
        }
    };

    public String getShiftId() {
        return shiftId;
    }

    /**
     * Returns the held list itself, so adding or removing intervals through it changes this
     * object's equals and hashCode results.
     */
    public ArrayList<GallevoShiftInterval> getShiftIntervals() {
        return shiftIntervals;
    }

    public String getShiftName() {
        return shiftName;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public String toString() {
        return "GallevoShiftDetail{" +
                "shiftName='" + shiftName + '\'' +
                ", shiftId='" + shiftId + '\'' +
                ", shiftIntervals=" + shiftIntervals +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
