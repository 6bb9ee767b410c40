package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object for getting information about a setting error.
 *
 */
public class GallevoSettingError implements Parcelable{

    /**
     * type of setting error.
     */
    public final GallevoIssueType type;

    /**
     * constructor for creating an error object.
     * @param type - type of the error.
     */
    public GallevoSettingError(GallevoIssueType type) {
        this.type = type;
    }

    /**
     * parcelable boilerplate code.
     */
    GallevoSettingError(Parcel in) {
        // Reads back the enum constant name written by writeToParcel; valueOf throws
        // IllegalArgumentException if the name matches no GallevoIssueType constant.
        type = GallevoIssueType.valueOf(in.readString());
    }

    /**
     * parcelable boilerplate code.
     */
    public static final Creator<GallevoSettingError> CREATOR = new Creator<GallevoSettingError>() {
        @Override
        public GallevoSettingError createFromParcel(Parcel in) {
            return new GallevoSettingError(in);
        }

        @Override
        public GallevoSettingError[] newArray(int size) {
            return new GallevoSettingError[size];
        }
    };

    /**
     * parcelable boilerplate code.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * parcelable boilerplate code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here; its name is the only thing written, and the Parcel
        // constructor reads it back.
        dest.writeString(type.name());
    }
}
