/*
 * Maps each trip start trigger to a fixed int code, with a lookup from the code back to the
 * constant.
 */
package com.gallevo.sdk.detection;

public enum TripStartTrigger implements IntValued {
  Invalid(-1), Manual(0), Auto(1), GoogleActivity(2), NoActivityDisplacement(3),
  NoPowerLocationDisplacement(4), GeofenceBreach(5),
  SignificantLocation(6), InvalidGeofence(7), HighPowerLocationDisplacement(8),
  GeofenceEntryBreach(9), AppleActivity(10), AppleVisit(11), Bluetooth(12),
  Beacon(13), GoogleActivityTransition(14), HmsActivityTransition(15);

  /**
   * Scans values() in declaration order; an unmatched code such as 16 yields null, whereas -1
   * yields Invalid.
   */
  public static TripStartTrigger fromValue(int value) {
    for (TripStartTrigger triggerType : TripStartTrigger.values()) {
      if (triggerType.getValue() == value) {
        return triggerType;
      }
    }

    return null;
  }

  public final int value;

  private TripStartTrigger(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return this.value;
  }
}
