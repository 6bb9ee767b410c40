/*
 * Enumerates detection modes Auto, Manual and Teardown, each exposing a fixed integer code through
 * getValue.
 */
package com.gallevo.sdk.detection;

public enum DetectionMode implements IntValued {
  Auto(0),
  Manual(1),
  Teardown(2);

  public final int value;

  @Override
  public int getValue() {
    return value;
  }

  DetectionMode(int value){
    this.value = value;
  }


}
