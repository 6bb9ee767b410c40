/*
 * Reasons a trip ended, each carrying an explicit int code from 0 to 13 returned by getValue.
 * Because the codes are explicit, reordering the constants would change their ordinals but not
 * their codes.
 */
package com.gallevo.sdk.detection;

public enum TripEndReason implements IntValued {
  AutoOff(0),

  ManualStop(1),

  ManualStart(2),

  Teardown(3),

  WalkingActivity(4),

  WalkingDetector(5),

  DriveTimeout(6),

  PartialTrip(7),

  InvalidTrip(8),

  LowDisplacement(9),

  FalseDetection(10),

  MaxTripTime(11),

  EndedOnPause(12),

  BusinessHours(13);


  public final int value;

  private TripEndReason(int value) {
    this.value = value;
  }

  /**
   * @return int value for this enum value
   */
  @Override
  public int getValue() {
    return this.value;
  }
}
