package com.gallevo.sdk;

/**
 * A snapshot of the SDK state.
 */
public class GallevoState {
  public GallevoConfiguration gallevoConfiguration;
  public boolean isForegroundService;
  public GallevoShiftDetail businessHours;
  public Long pausedTillTimestamp;
  public boolean isDriveInProgress;
}
