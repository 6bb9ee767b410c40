package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object for getting information about warning.
 *
 */
public class GallevoSettingWarning implements Parcelable {

    /**
     * type of setting warning.
     */
    public final GallevoIssueType type;

    /**
     * Constructor class for creating a warning object.
     * @param type - type of the warning.
     */
    public GallevoSettingWarning(GallevoIssueType type) {
        this.type = type;
    }

    /**
     * Parcelable boilerplate code.
     */
    GallevoSettingWarning(Parcel in) {
        // Reads back the enum constant name written by writeToParcel; valueOf throws
        // IllegalArgumentException if the name matches no GallevoIssueType constant.
        type = GallevoIssueType.valueOf(in.readString());
    }

    /**
     * Parcelable boilerplate code.
     */
    public static final Creator<GallevoSettingWarning> CREATOR = new Creator<GallevoSettingWarning>() {
        @Override
        public GallevoSettingWarning createFromParcel(Parcel in) {
            return new GallevoSettingWarning(in);
        }

        @Override
        public GallevoSettingWarning[] newArray(int size) {
            return new GallevoSettingWarning[size];
        }
    };

    /**
     * Parcelable boilerplate code.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable boilerplate code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here; its name is the only thing written, and the Parcel
        // constructor reads it back.
        dest.writeString(type.name());
    }
}
