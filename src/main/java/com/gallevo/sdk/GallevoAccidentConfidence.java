package com.gallevo.sdk;

/**
 * The confidence of an accident callback.
 */
public enum GallevoAccidentConfidence {
  LOW(0),
  HIGH(1),
  INVALID(2);

  private final int value;

  GallevoAccidentConfidence(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
