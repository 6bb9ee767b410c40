package com.gallevo.sdk;

/**
 * The region whose servers the SDK talks to. The EU region has its own endpoint.
 */
public enum GallevoRegion {
  US(0),
  EU(1);

  private final int value;

  GallevoRegion(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** An unknown value gives null. */
  public static GallevoRegion findByValue(int value) {
    for (GallevoRegion region : values()) {
      if (region.value == value) {
        return region;
      }
    }
    return null;
  }
}
