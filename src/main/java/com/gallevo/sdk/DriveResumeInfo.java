/*
 * Carries a drive resumed after a gap, with the gap's start and end times, through an Android
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A drive resumed after a gap, as delivered to {@link GallevoBroadcastReceiver#onDriveResume}.
 */
public class DriveResumeInfo implements Parcelable {
  public String driveId;
  public long startTimeMillis;
  public String trackingId;
  public String sessionId;
  public GallevoInsurancePeriod insurancePeriod;
  public long driveGapStartTimestampMillis;
  public long driveGapEndTimestampMillis;

  public DriveResumeInfo() {
  }

  protected DriveResumeInfo(Parcel in) {
    driveId = in.readString();
    startTimeMillis = in.readLong();
    trackingId = in.readString();
    sessionId = in.readString();
    // The insurance period is parceled by enum name, with null meaning none; valueOf throws
    // IllegalArgumentException for a name that matches no GallevoInsurancePeriod constant.
    String insurancePeriodName = in.readString();
    insurancePeriod = insurancePeriodName == null ? null : GallevoInsurancePeriod.valueOf(insurancePeriodName);
    driveGapStartTimestampMillis = in.readLong();
    driveGapEndTimestampMillis = in.readLong();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel stores no field names, so this order must stay in step with the parcel constructor;
    // adding or reordering a field on one side only misreads every later value.
    dest.writeString(driveId);
    dest.writeLong(startTimeMillis);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeString(insurancePeriod == null ? null : insurancePeriod.name());
    dest.writeLong(driveGapStartTimestampMillis);
    dest.writeLong(driveGapEndTimestampMillis);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The Parcelable contract needs a public static field named CREATOR, which the framework looks
   * up to rebuild instances.
   */
  public static final Parcelable.Creator<DriveResumeInfo> CREATOR = new Parcelable.Creator<DriveResumeInfo>() {
    @Override
    public DriveResumeInfo createFromParcel(Parcel in) {
      return new DriveResumeInfo(in);
    }

    @Override
    public DriveResumeInfo[] newArray(int size) {
      return new DriveResumeInfo[size];
    }
  };
}
