/*
 * Carries a named entry with enabled and sticky flags and a start and end time in milliseconds
 * across Android Parcels. Writing and reading use the same fixed order: name, enabled, sticky,
 * start, end. Booleans travel as ints, with 1 for true, and any non-zero int reads back as true.
 */
package com.gallevo.sdk.detection;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableEntry implements Parcelable {
  private boolean enabled;
  private boolean sticky;
  private long startTimeMillis;
  private long endTimeMillis;
  private String name;

  /**
   * Field order here must match the Parcel constructor exactly; moving one line without the other
   * shifts every later value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(enabled ? 1 : 0);
    dest.writeInt(sticky ? 1 : 0);
    dest.writeLong(startTimeMillis);
    dest.writeLong(endTimeMillis);
  }

  /**
   * 0 means the contents include no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses this to rebuild entries from a Parcel and to allocate arrays of them.
   */
  public static final Parcelable.Creator<ParcelableEntry> CREATOR =
      new Parcelable.Creator<ParcelableEntry>() {
        public ParcelableEntry createFromParcel(Parcel in) {
          return new ParcelableEntry(in);
        }

        public ParcelableEntry[] newArray(int size) {
          return new ParcelableEntry[size];
        }
      };

  public ParcelableEntry(String name, boolean enabled, boolean isSticky, long startTimeMillis,
      long endTimeMillis) {
    super();
    this.enabled = enabled;
    this.sticky = isSticky;
    this.startTimeMillis = startTimeMillis;
    this.endTimeMillis = endTimeMillis;
    this.name = name;
  }

  /**
   * Reads in the same order writeToParcel writes; for example, an int of 1 read here restores
   * enabled as true.
   */
  private ParcelableEntry(Parcel in) {
    super();
    this.name = in.readString();
    this.enabled = in.readInt() != 0;
    this.sticky = in.readInt() != 0;
    this.startTimeMillis = in.readLong();
    this.endTimeMillis = in.readLong();
  }

  public long getEndTimeMillis() {
    return endTimeMillis;
  }

  public String getName() {
    return name;
  }

  public long getStartTimeMillis() {
    return startTimeMillis;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isSticky() {
    return sticky;
  }
}
