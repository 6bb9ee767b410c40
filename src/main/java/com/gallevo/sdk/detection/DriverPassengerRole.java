/*
 * Gives each driver/passenger role a fixed integer code, returned by getValue; Invalid is -1.
 */
package com.gallevo.sdk.detection;

public enum DriverPassengerRole implements IntValued {
  Invalid(-1),
  Driver(0),
  Passenger(1);

  public final int value;

  private DriverPassengerRole(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
