package com.gallevo.sdk.detection;

/**
 * Integer values are exposed through getValue. Keep existing numbers unchanged.
 */
public enum DriverRegion implements IntValued {
  US(0),
  EU(1),
  ;

  public final int value;

  private DriverRegion(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
