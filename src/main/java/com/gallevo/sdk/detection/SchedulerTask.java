package com.gallevo.sdk.detection;

/**
 * Single-method callback that receives one result of type T.
 */
public interface SchedulerTask<T> {
  public void onValue(T result);
}
