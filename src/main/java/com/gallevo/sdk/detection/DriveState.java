/*
 * Declares eleven drive-state constants, whose ordinals follow declaration order from START to
 * TEARDOWN.
 */
package com.gallevo.sdk.detection;

public enum DriveState {
  START,
  PARTIAL_TRIP,
  MAYBE_IN_DRIVE,
  HIGH_POWER_READY_FOR_DRIVE,
  IN_DRIVE,
  DRIVE_ENDING,
  DRIVE_ENDING_BY_WALKING,
  MANUAL_DRIVE,
  END,
  END_ON_PAUSE,
  TEARDOWN
}
