/*
 * Lists transport modes with fixed integer codes, 0 to 7 and then 98 and 99, which getValue
 * exposes through IntValued.
 */
package com.gallevo.sdk.detection;

public enum TransportType implements IntValued {
  Car(0),
  Train(1),
  Bus(2),
  Bicycle(3),
  Motorcycle(4),
  OnFoot(5),
  Transit(6),
  Flight(7),
  NotCar(98),
  Other(99),
  ;

  public final int value;

  TransportType(int v) {
    value = v;
  }

  @Override
  public int getValue() {
    return value;
  }
}
