/*
 * Enumerates accuracy levels Unknown, Low and High, each exposing a fixed integer code through
 * getValue.
 */
package com.gallevo.sdk.detection;

public enum AccuracyLevel implements IntValued {
  Unknown(0),
  Low(1),
  High(2);

  public final int value;

  @Override
  public int getValue() {
    return value;
  }

  AccuracyLevel(int value){
    this.value = value;
  }


}
