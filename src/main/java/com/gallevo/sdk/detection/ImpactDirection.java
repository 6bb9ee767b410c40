package com.gallevo.sdk.detection;

/**
 * Direction of the impact.
 */
public enum ImpactDirection implements IntValued {
  /**  Impact direction is unknown.*/
  Unknown(0),

  /**
   * Direction of the impact is front of the car.
   */
  Front(1),

  /**
   * Direction of the impact is rear of the car.
   */
  Rear(2),

  /**
   * Direction of the impact is side of the car.
   */
  Broadside(3);

  /**
   * getValue returns this code. Unknown is 0, and the codes run 0 to 3.
   */
  public final int value;

  ImpactDirection(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
