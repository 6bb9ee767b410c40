/*
 * Callable that, when run, passes the stored data source and trip to the analyzer's
 * replayDataToTripProcessor with null and false as the last arguments, and always returns null.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

class TripSaveTask2 implements Callable {
  final PostTripAnalyzer p;
  final DataStore r;
  final Trip t;

  TripSaveTask2(PostTripAnalyzer analyzer, DataStore dataStore, Trip trip) {
    this.p = analyzer;
    this.r = dataStore;
    this.t = trip;
  }

  @Override
  public Object call() {
    p.replayDataToTripProcessor(r, t, null, false);
    return null;
  }
}
