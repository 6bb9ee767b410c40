/*
 * Single callback that receives a long time value through onTime.
 */
package com.gallevo.sdk.detection;

public interface TimeListener {
  public void onTime(long wallTime);
}
