package com.gallevo.sdk.cdetectorlib;

/** Enum to represent the types of trip that can start. */
public enum TripStartType {
  /**
   * Codes follow declaration order: UNKNOWN 0, MANUAL 1, AUTO 2. Reordering changes them.
   */
  UNKNOWN,
  MANUAL,
  AUTO;

  private final int code;

  TripStartType() {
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
