/*
 * Enum of two automatic drive-detection settings, each carrying a fixed integer code that getValue
 * exposes through IntValued.
 */
package com.gallevo.sdk.detection;

public enum AutoDriveDetectionMode implements IntValued {

  AutoOn(0), AutoOff(1);

  public final int value;

  AutoDriveDetectionMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
