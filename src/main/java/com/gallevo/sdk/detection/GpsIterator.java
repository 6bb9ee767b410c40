package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.GPS;

/**
 * Specialized DatastoreIterator<GPS> which also takes into account the horizontalAccuracy
 * of each datapoint.
 * <p/>
 * If accuracy filtering is enabled and the horizontalAccuracy is too high, the GPS point is skipped.
 */
public class GpsIterator<T extends GPS> extends DatastoreIterator {

  private final boolean accuracyFilter;

  /**
   * Last point returned by next(); null until next() is first called.
   */
  private T current;

  public GpsIterator(
      DataStore dataStore,
      long startTimeMs,
      long endTimeMs,
      int bufferSize,
      boolean accuracyFilter,
      Class<T> clazz) {
    super(dataStore, clazz, startTimeMs, endTimeMs, bufferSize);
    this.accuracyFilter = accuracyFilter;
    current = null;
  }

  @Override
  protected boolean shouldSkip(DataPoint dataPoint) {
    GPS point = (GPS) dataPoint;
    // With filtering on, points with accuracy above 65 are dropped; exactly 65 is kept.
    return accuracyFilter && point.horizontalAccuracy > 65;
  }

  public T getCurrent() {
    return current;
  }

  @Override
  public T next() {
    current = (T) super.next();
    return current;
  }
}
