package com.gallevo.sdk.detection;

/**
 * Single-method callback that receives one result of type T.
 */
public interface ResultCallback2<T> {
  public void onValue(T result);
}
