/*
 * Carries one accident's ids, time, location and crash details in public fields, and moves them
 * through a Parcel. writeToParcel and the Parcel constructor must list the fields in the same
 * order, because a Parcel is read back by position. Enums travel as their name strings, and a null
 * enum is written and read back as null.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An accident detected during a drive, as delivered to
 * {@link GallevoBroadcastReceiver#onAccident}.
 */
public class AccidentInfo implements Parcelable {
  public String driveId;
  public String accidentId;
  public String trackingId;
  public String sessionId;
  public long timestampMillis;
  public LocationPoint location;
  public GallevoAccidentConfidence confidence;
  public int confidenceNumber;
  public GallevoVehicleType vehicleType;
  public GallevoCollisionSeverity collisionSeverity;
  public GallevoDirectionOfImpact directionOfImpact;

  public AccidentInfo() {
  }

  protected AccidentInfo(Parcel in) {
    driveId = in.readString();
    accidentId = in.readString();
    trackingId = in.readString();
    sessionId = in.readString();
    timestampMillis = in.readLong();
    // The class loader is needed for readParcelable to rebuild the nested LocationPoint.
    location = in.readParcelable(LocationPoint.class.getClassLoader());
    confidence = readEnum(in, GallevoAccidentConfidence.class);
    confidenceNumber = in.readInt();
    vehicleType = readEnum(in, GallevoVehicleType.class);
    collisionSeverity = readEnum(in, GallevoCollisionSeverity.class);
    directionOfImpact = readEnum(in, GallevoDirectionOfImpact.class);
  }

  /**
   * Enum.valueOf throws IllegalArgumentException when the written name matches no constant of
   * type.
   */
  private static <E extends Enum<E>> E readEnum(Parcel in, Class<E> type) {
    String name = in.readString();
    return name == null ? null : Enum.valueOf(type, name);
  }

  private static String nameOf(Enum<?> value) {
    return value == null ? null : value.name();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(driveId);
    dest.writeString(accidentId);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeLong(timestampMillis);
    dest.writeParcelable(location, flags);
    dest.writeString(nameOf(confidence));
    dest.writeInt(confidenceNumber);
    dest.writeString(nameOf(vehicleType));
    dest.writeString(nameOf(collisionSeverity));
    dest.writeString(nameOf(directionOfImpact));
  }

  /**
   * 0 means the contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcelable requires this static CREATOR, which rebuilds each object through the protected
   * Parcel constructor.
   */
  public static final Parcelable.Creator<AccidentInfo> CREATOR = new Parcelable.Creator<AccidentInfo>() {
    @Override
    public AccidentInfo createFromParcel(Parcel in) {
      return new AccidentInfo(in);
    }

    @Override
    public AccidentInfo[] newArray(int size) {
      return new AccidentInfo[size];
    }
  };
}
