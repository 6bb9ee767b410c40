/*
 * Names two vehicle kinds whose integer codes come from a counter in declaration order, so CAR is
 * 0 and MOTORCYCLE is 1. fromCode tries the array slot at the code first and then scans every
 * constant. A code with no match, such as 2 or -1, throws IllegalArgumentException.
 */
package com.gallevo.sdk.cdetectorlib;

/** Enum to represent the type of vehicle. */
public enum VehicleType {
  CAR,
  MOTORCYCLE;

  private final int code;

  VehicleType() {
    code = OrdinalCounter.nextValue();
  }

  public final int getCode() {
    return code;
  }

  public static VehicleType fromCode(int code) {
    VehicleType[] values = VehicleType.class.getEnumConstants();
    if (code < values.length && code >= 0) {
      if (values[code].code == code) {
        return values[code];
      }
    }

    for (VehicleType x : values) {
      if (x.code == code) {
        return x;
      }
    }

    throw new IllegalArgumentException("No enum " + VehicleType.class + " with value "
        + code);
  }

  private static class OrdinalCounter {

    private static int counter;

    static int nextValue() {
      return counter++;
    }
  }
}
