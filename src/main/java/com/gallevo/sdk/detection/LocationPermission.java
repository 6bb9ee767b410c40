/*
 * Maps the four location permission states to the integer codes 0 to 3, which getValue returns for
 * IntValued.
 */
package com.gallevo.sdk.detection;

public enum LocationPermission implements IntValued {
  Always(0),
  WhileUsing(1),
  AllowOnce(2),
  Deny(3),
  ;

  public final int value;

  private LocationPermission(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
