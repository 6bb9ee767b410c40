package com.gallevo.sdk;

/**
 * The kind of vehicle a drive or accident happened in. The value matches the SDK's internal
 * vehicle type.
 */
public enum GallevoVehicleType {
  CAR(1),
  MOTORCYCLE(2);

  private final int value;

  GallevoVehicleType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
