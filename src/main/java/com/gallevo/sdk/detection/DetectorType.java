package com.gallevo.sdk.detection;

/**
 * The ways a trip start can be detected, as listed in the SDK config. Values are the config's
 * wire codes; an unknown code gives null.
 */
public enum DetectorType implements IntValued {
  Default(0),
  Geofence(1),
  DeviceBasedGeofence(2),
  FallbackNoPowerLocation(3),
  NoGoogleActivityRecognitionMode(4);

  final public int value;

  private DetectorType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DetectorType findByValue(int value) {
    for (DetectorType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return null;
  }
}
