package com.gallevo.sdk;

/**
 * The kind of a finished drive; INVALID when it was not a real drive.
 */
public enum GallevoDriveType {
  INVALID,
  DRIVE
}
