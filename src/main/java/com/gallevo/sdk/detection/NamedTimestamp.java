/*
 * Carries a name and a long timestamp across Android Parcels. writeToParcel and the private Parcel
 * constructor must write and read the fields in the same order, name and then timestamp.
 */
package com.gallevo.sdk.detection;

/**
 * An object representation for NamedTimeStamp write to Parcels
 */
public class NamedTimestamp implements android.os.Parcelable {
  private String name;
  private long timestamp;

  public static final android.os.Parcelable.Creator<NamedTimestamp> CREATOR =
      new android.os.Parcelable.Creator<NamedTimestamp>() {
        public NamedTimestamp createFromParcel(android.os.Parcel in) {
          return new NamedTimestamp(in);
        }

        public NamedTimestamp[] newArray(int size) {
          return new NamedTimestamp[size];
        }
      };

  public int describeContents() {
    return 0;
  }
  public void writeToParcel(android.os.Parcel out, int flags) {
    // A null name is written as-is, because Parcel.writeString accepts null.
    out.writeString(name == null ? null : name);
    out.writeLong(timestamp);
  }
  public NamedTimestamp(String name, long timestamp) {
    this.name = name;
    this.timestamp = timestamp;
  }

  private NamedTimestamp(android.os.Parcel in) {
    // The read order must match writeToParcel exactly, or the values come back shifted.
    name = in.readString();
    timestamp = in.readLong();
  }

  public String getName() {
    return name;
  }

  /**
   * The primitive is autoboxed, so this never returns null.
   */
  public Long getTimestamp() {
    return timestamp;
  }

}
