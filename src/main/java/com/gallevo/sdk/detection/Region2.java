package com.gallevo.sdk.detection;

/**
 * Integer values are exposed through getValue. Keep existing numbers unchanged.
 */
public enum Region2 implements IntValued {
  US(0),
  EU(1),
  ;

  public final int value;

  private Region2(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
