package com.gallevo.sdk;

/**
 * The drive in progress: its ids, start, where it is now and how far it has gone.
 */
public class ActiveDriveInfo {
  public String driveId;
  public long startTimeMillis;
  public String trackingId;
  public String sessionId;
  public GallevoInsurancePeriod insurancePeriod;
  public LocationPoint currentLocation;
  public double currentSpeed;
  public double distanceMeters;
}
