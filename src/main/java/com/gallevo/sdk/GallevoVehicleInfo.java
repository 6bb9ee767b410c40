package com.gallevo.sdk;

/**
 * Represents information necessary to tag a vehicle to the library.
 *
 */
public class GallevoVehicleInfo {

  /**
   * Unique identifier to identify the vehicle.
   * Should not be null.
   */
  private String vehicleId;

  /**
   * Address of the bluetooth device used for tagging the vehicle to the library.
   * Should not be null.
   */
  private String bluetoothAddress;

  /**
   * Both values are required: a null for either throws NullPointerException naming that argument,
   * so every instance holds non-null fields.
   */
  public GallevoVehicleInfo(String vehicleId, String bluetoothAddress) {
    if (vehicleId == null) {
      throw new NullPointerException("vehicleId must not be null");
    }
    if (bluetoothAddress == null) {
      throw new NullPointerException("bluetoothAddress must not be null");
    }

    this.vehicleId = vehicleId;
    this.bluetoothAddress = bluetoothAddress;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // instanceof, unlike a getClass comparison, lets a subclass instance compare equal to this
    // one.
    if (!(o instanceof GallevoVehicleInfo)) {
      return false;
    }

    GallevoVehicleInfo that = (GallevoVehicleInfo) o;

    if (vehicleId != null ? !vehicleId.equals(that.vehicleId)
      : that.vehicleId != null) {
      return false;
    }
    return bluetoothAddress != null ? bluetoothAddress.equals(that.bluetoothAddress)
      : that.bluetoothAddress == null;
  }

  @Override
  public int hashCode() {
    int result = vehicleId != null ? vehicleId.hashCode() : 0;
    result = 31 * result + (bluetoothAddress != null ? bluetoothAddress.hashCode() : 0);
    return result;
  }

  public String getBluetoothAddress() {
    return this.bluetoothAddress;
  }

  public String getVehicleId() {
    return this.vehicleId;
  }

  @Override
  public String toString() {
    return "GallevoVehicleInfo{" +
      "vehicleId='" + vehicleId + '\'' +
      ", bluetoothAddress='" + bluetoothAddress + '\'' +
      '}';
  }
}
