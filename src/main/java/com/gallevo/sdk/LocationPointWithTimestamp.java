package com.gallevo.sdk;

/**
 * A point of a drive's route with the time it was passed.
 */
public class LocationPointWithTimestamp {
  public LocationPoint location;
  public long timestampMillis;

  public LocationPointWithTimestamp(LocationPoint location, long timestampMillis) {
    this.location = location;
    this.timestampMillis = timestampMillis;
  }
}
