package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.GPS;

/**
 * A speed estimate with its time and position.
 */
  public class SpeedSample {
  public double speed;
  public long timestamp;
  public double latitude;
  public double longitude;
  public GPS gps;

  public SpeedSample() {
    // -1 marks an unset speed, and -200 marks unset coordinates because it lies outside any valid
    // latitude or longitude.
    speed = -1D;
    latitude = -200D;
    longitude = -200D;
  }
}
