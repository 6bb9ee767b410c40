package com.gallevo.sdk;

/**
 * The score of a drive; -1 when it is not scored.
 */
public class GallevoDriveScore {
  public double gallevoScore = -1;
}
