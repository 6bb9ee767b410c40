/*
 * Maps each period kind to a fixed integer code: Invalid is -1 and the others are 1 to 3.
 */
package com.gallevo.sdk.detection;

public enum PeriodType implements IntValued {
  Invalid(-1),
  Period1(1),
  Period2(2),
  Period3(3);

  final public int value;

  private PeriodType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
