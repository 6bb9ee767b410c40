package com.gallevo.sdk;

/**
 * The insurance period a drive belongs to.
 */
public enum GallevoInsurancePeriod {
  PERIOD_1,
  PERIOD_2,
  PERIOD_3
}
