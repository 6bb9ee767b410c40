package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Represents the vehicle tagging details of the drive.</p>
 *
 */
public class GallevoVehicleTaggingDetails implements Parcelable {

  /** Unique ID representing the vehicle that was used to generate this drive.
   * May be null. */
  public String vehicleId;

  /** Flag denoting whether the vehicle was tagged to the drive that used BLE beacons. */
  public boolean isTaggedByBeacon;

  /**
   * Flag denoting whether the vehicle was tagged to the drive that used Bluetooth Stereo.
   */
  public boolean isTaggedByBluetoothStereo;

  /**
   *
   * @param vehicleId : Unique ID of the vehicle tagged.
   * @param isTaggedByBeacon : Flag denoting whether the vehicle was tagged to the drive that used
   *                         BLE beacons.
   * @param isTaggedByBluetoothStereo : Flag denoting whether the vehicle was tagged to
   *                                  the drive that used BT device.
   */
  public GallevoVehicleTaggingDetails(String vehicleId,
                                       boolean isTaggedByBeacon,
                                       boolean isTaggedByBluetoothStereo) {
    // vehicleId may be null; equals, hashCode and writeToParcel all accept a null value.
    this.vehicleId = vehicleId;
    this.isTaggedByBeacon = isTaggedByBeacon;
    this.isTaggedByBluetoothStereo = isTaggedByBluetoothStereo;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final GallevoVehicleTaggingDetails that = (GallevoVehicleTaggingDetails) o;

    if (isTaggedByBeacon != that.isTaggedByBeacon) {
      return false;
    }
    if (isTaggedByBluetoothStereo != that.isTaggedByBluetoothStereo) {
      return false;
    }
    return vehicleId != null ? vehicleId.equals(that.vehicleId)
      : that.vehicleId == null;

  }

  @Override
  public int hashCode() {
    int result = vehicleId != null ? vehicleId.hashCode() : 0;
    // Each flag adds 1 or 0; for example, an id hash h with both flags true gives (31*h + 1)*31 +
    // 1.
    result = 31 * result + (isTaggedByBeacon ? 1 : 0);
    result = 31 * result + (isTaggedByBluetoothStereo ? 1 : 0);
    return result;
  }

  /**
   * Parcelable boilerplate code
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcelable boilerplate code
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(vehicleId);
    // Each boolean is written as one byte, 1 for true and 0 for false, after vehicleId.
    dest.writeByte((byte) (isTaggedByBeacon ? 1 : 0));
    dest.writeByte((byte) (isTaggedByBluetoothStereo ? 1 : 0));
  }

  /**
   * Parcelable boilerplate code
   */
  public static final Parcelable.Creator<GallevoVehicleTaggingDetails> CREATOR
    = new Parcelable.Creator<GallevoVehicleTaggingDetails>() {
        // Delegates to the protected Parcel constructor; Android finds this creator through the
        // public static field named CREATOR.
        public GallevoVehicleTaggingDetails createFromParcel(Parcel in) {
          return new GallevoVehicleTaggingDetails(in);
        }

        public GallevoVehicleTaggingDetails[] newArray(int size) {
          return new GallevoVehicleTaggingDetails[size];
        }
  };

  /**
   * Parcelable boilerplate code
   */
  protected GallevoVehicleTaggingDetails(Parcel in) {
    this.vehicleId = in.readString();
    // Any byte other than 1 reads as false. Order must match writeToParcel: vehicleId, then the
    // beacon flag, then the stereo flag.
    this.isTaggedByBeacon = in.readByte() == 1 ? true : false;
    this.isTaggedByBluetoothStereo = in.readByte() == 1 ? true : false;
  }

  @Override
  public String toString() {
    return "GallevoVehicleTaggingDetails{" +
      "vehicleId='" + vehicleId + '\'' +
      ", isTaggedByBeacon=" + isTaggedByBeacon +
      ", isTaggedByBluetoothStereo=" + isTaggedByBluetoothStereo +
      '}';
  }
}
