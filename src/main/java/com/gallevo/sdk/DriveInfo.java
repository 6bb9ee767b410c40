/*
 * Plain data holder with public writable fields and no methods; AnalyzedDriveInfo extends it
 * unchanged.
 */
package com.gallevo.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished drive: its time range, ids, distance and speeds, route and ratings.
 */
public class DriveInfo {
  public String driveId;
  public long startTimeMillis;
  public long endTimeMillis;
  public String trackingId;
  public String sessionId;
  public GallevoInsurancePeriod insurancePeriod;
  public GallevoDriveType driveType;
  public GallevoVehicleType vehicleType;
  public GallevoVehicleTaggingDetails vehicleTaggingDetails;
  public double distanceMeters;
  public double averageSpeed;
  public double maxSpeed;
  public String phonePosition;
  public String userMode;
  /**
   * score and eventRatings start as new objects, and events and waypoints as empty lists, so a
   * fresh DriveInfo can be read without null checks; the other object fields start null.
   */
  public GallevoDriveScore score = new GallevoDriveScore();
  public GallevoEventRatings eventRatings = new GallevoEventRatings();
  public List<AccidentInfo> events = new ArrayList<>();
  public List<LocationPointWithTimestamp> waypoints = new ArrayList<>();
}
