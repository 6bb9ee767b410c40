package com.gallevo.sdk;

/**
 * A rating from one to five stars, or none.
 */
public enum GallevoStarRating {
  NOT_AVAILABLE,
  ONE,
  TWO,
  THREE,
  FOUR,
  FIVE
}
