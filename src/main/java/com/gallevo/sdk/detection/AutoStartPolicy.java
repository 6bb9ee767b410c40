/*
 * Maps three auto-start policy constants to the integer codes 0, 1 and 2, which getValue returns
 * for IntValued.
 */
package com.gallevo.sdk.detection;

public enum AutoStartPolicy implements IntValued {
  Never(0),
  SpecialCase(1),
  Always(2),
  ;

  public final int value;

  private AutoStartPolicy(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
