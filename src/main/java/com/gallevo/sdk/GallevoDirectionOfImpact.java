package com.gallevo.sdk;

/**
 * The direction a collision came from.
 */
public enum GallevoDirectionOfImpact {
  UNKNOWN,
  FRONT,
  REAR,
  BROADSIDE
}
