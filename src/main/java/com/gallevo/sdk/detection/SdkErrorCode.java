/*
 * Error codes exposed as integers through IntValued: UserDeprovisioned is 100 and
 * RegionUnsupported is 101.
 */
package com.gallevo.sdk.detection;

public enum SdkErrorCode implements IntValued {
  UserDeprovisioned(100),

  RegionUnsupported(101);

  public final int value;

  SdkErrorCode(int i) {
    value = i;
  }

  @Override
  public int getValue() {
    return value;
  }
}
