/*
 * Lists reasons a trip stopped, each coded by a counter in declaration order, from UNKNOWN at 0 to
 * OTHER at 4.
 */
package com.gallevo.sdk.cdetectorlib;

public enum TripStopReason {
  UNKNOWN,
  MANUAL,
  WALKING,
  TIMEOUT,
  OTHER;

  private final int code;

  private TripStopReason() {
    code = OrdinalCounter.nextValue();
  }

  public final int getCode() {
    return code;
  }

  private static class OrdinalCounter {
    private static int counter;

    static int nextValue() {
      return counter++;
    }
  }
}
