/*
 * Callable that, when run, passes the stored data and the trip to the analyzer's replay method and
 * returns null.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

/**
 * Replays the stored data of a trip when called.
 */
class TripSaveTask implements Callable  {
  final PostTripAnalyzer owner;
  final DataStore state;
  final Trip trip;

  TripSaveTask(PostTripAnalyzer owner, DataStore state, Trip trip) {
    this.owner = owner;
    this.state = state;
    this.trip = trip;
  }

  @Override
  public Object call() {
    owner.replayDataToTripProcessor(state, trip, null, false);
    return null;
  }
}
