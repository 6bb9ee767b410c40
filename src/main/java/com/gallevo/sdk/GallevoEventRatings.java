package com.gallevo.sdk;

/**
 * The star ratings of a drive's events; NOT_AVAILABLE until the drive is analyzed.
 */
public class GallevoEventRatings {
  public GallevoStarRating hardBrakeRating = GallevoStarRating.NOT_AVAILABLE;
  public GallevoStarRating hardAccelerationRating = GallevoStarRating.NOT_AVAILABLE;
  public GallevoStarRating speedingRating = GallevoStarRating.NOT_AVAILABLE;
  public GallevoStarRating phoneDistractionRating = GallevoStarRating.NOT_AVAILABLE;
  public GallevoStarRating hardTurnRating = GallevoStarRating.NOT_AVAILABLE;
}
