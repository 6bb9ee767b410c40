/*
 * Fixed travel modes, each with an integer value from -1 to 8 that getValue returns. fromValue
 * maps a value back to its constant and returns null, not Invalid, for any other number, so
 * callers must handle null.
 */
package com.gallevo.sdk.detection;

public enum TravelMode implements IntValued {
  Invalid(-1),
  Drive(0),
  Driver(1),
  Passenger(2),
  Bicycle(3),
  Transit(4),
  HighSpeedVehicle(5),
  Motorcycle(6),
  Bus(7),
  OffRoad(8);

  public final int value;

  TravelMode(int value){
    this.value = value;
  }

  public static TravelMode fromValue(int id) {
    switch (id) {
      case -1:
        return Invalid;
      case 0:
        return Drive;
      case 1:
        return Driver;
      case 2:
        return Passenger;
      case 3:
        return Bicycle;
      case 4:
        return Transit;
      case 5:
        return HighSpeedVehicle;
      case 6:
        return Motorcycle;
      case 7:
        return Bus;
      case 8:
        return OffRoad;
      default:
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
