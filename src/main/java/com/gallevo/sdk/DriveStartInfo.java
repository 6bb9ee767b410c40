/*
 * Carries a newly started drive, including its start location, through an Android Parcel. The
 * parcel constructor reads fields in the same order that writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A drive that has just started, as delivered to {@link GallevoBroadcastReceiver#onDriveStart}.
 */
public class DriveStartInfo implements Parcelable {
  public String driveId;
  public long startTimeMillis;
  public String trackingId;
  public String sessionId;
  public GallevoInsurancePeriod insurancePeriod;
  public LocationPoint startLocation;

  public DriveStartInfo() {
  }

  protected DriveStartInfo(Parcel in) {
    driveId = in.readString();
    startTimeMillis = in.readLong();
    trackingId = in.readString();
    sessionId = in.readString();
    // The insurance period is parceled by enum name, with null meaning none.
    String insurancePeriodName = in.readString();
    insurancePeriod = insurancePeriodName == null ? null : GallevoInsurancePeriod.valueOf(insurancePeriodName);
    // Passing LocationPoint's class loader lets the nested object's CREATOR be found; a null
    // written by writeParcelable reads back as null.
    startLocation = in.readParcelable(LocationPoint.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(driveId);
    dest.writeLong(startTimeMillis);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeString(insurancePeriod == null ? null : insurancePeriod.name());
    // Must match the read order in the parcel constructor; writeParcelable also records the class
    // name that the reader uses to rebuild the LocationPoint.
    dest.writeParcelable(startLocation, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<DriveStartInfo> CREATOR = new Parcelable.Creator<DriveStartInfo>() {
    @Override
    public DriveStartInfo createFromParcel(Parcel in) {
      return new DriveStartInfo(in);
    }

    @Override
    public DriveStartInfo[] newArray(int size) {
      return new DriveStartInfo[size];
    }
  };
}
