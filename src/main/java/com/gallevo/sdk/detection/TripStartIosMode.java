package com.gallevo.sdk.detection;

/**
 * The iOS trip start detection mode carried in the SDK config (read and written back unchanged on
 * Android). Values are the config's wire codes; an unknown code gives null.
 */
public enum TripStartIosMode implements IntValued {
  Default(0);

  final public int value;

  private TripStartIosMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static TripStartIosMode findByValue(int value) {
    for (TripStartIosMode mode : values()) {
      if (mode.value == value) {
        return mode;
      }
    }
    return null;
  }
}
