package com.gallevo.sdk;

/**
 * The mode by which drives are detected. The declaration order is read by ordinal.
 */
public enum GallevoDriveDetectionMode {
  AUTO_ON,
  AUTO_OFF,
  INSURANCE
}
