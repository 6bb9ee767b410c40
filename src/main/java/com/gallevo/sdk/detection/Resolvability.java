/*
 * A two-state enum that exposes a fixed integer code, 0 or 1, through IntValued.
 */
package com.gallevo.sdk.detection;

public enum Resolvability implements IntValued {
  Unresolvable(0),
  Resolvable(1);

  public final int value;

  Resolvability(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
