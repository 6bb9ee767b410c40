package com.gallevo.sdk;

/**
 * The internal type of a drive, from the trip type by its position (the first trip type has none).
 */
public enum GallevoInternalDriveTypePreview {
  Drive,
  Driver,
  Passenger,
  Bicycle,
  Transit,
  HighSpeedVehicle,
  Motorcycle,
  Bus,
  OffRoad
}
