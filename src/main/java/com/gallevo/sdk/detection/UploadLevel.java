/*
 * Orders upload levels from NoUpload at 0 to All at 3 and exposes each level's integer through
 * getValue.
 */
package com.gallevo.sdk.detection;

/**
 * Upload levels.
 */
public enum UploadLevel implements IntValued {
  NoUpload(0),
  Accident(1),
  HighSeverityNearAccident(2),
  All(3);

  /**
   * Value of this UploadLevel.
   */
  public final int value;

  private UploadLevel(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
