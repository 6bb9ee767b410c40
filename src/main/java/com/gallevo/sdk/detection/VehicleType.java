package com.gallevo.sdk.detection;

/**
 * The vehicle a drive is made in. Unknown when no vehicle type is configured.
 */
public enum VehicleType implements IntValued {
  Unknown(0),
  Car(1),
  Motorcycle(2);

  final public int value;

  private VehicleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /** A value that names no vehicle type gives Unknown. */
  public static VehicleType fromValue(int value) {
    for (VehicleType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return Unknown;
  }
}
