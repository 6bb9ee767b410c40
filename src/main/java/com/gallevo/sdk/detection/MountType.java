/*
 * Maps the two mount types to the integer codes 0 and 1, which getValue returns.
 */
package com.gallevo.sdk.detection;

public enum MountType implements IntValued {
  Unknown(0),
  Mount(1),
  ;

  public final int value;

  private MountType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
