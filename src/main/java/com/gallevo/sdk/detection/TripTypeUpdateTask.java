/*
 * Callable that copies the tag from a TripTagger outcome into the trip's tripTypeV2 field, saves
 * the trip through the given DataStore, and returns null.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

class TripTypeUpdateTask implements Callable<Void> {
  final Trip trip;
  final TripTagger.Outcome tripTypeSource;
  final DataStore tripStore;

  TripTypeUpdateTask(PostTripAnalyzer analyzer, Trip trip,
                     TripTagger.Outcome tripTypeSource,
                     DataStore tripStore) {
    this.trip = trip;
    this.tripTypeSource = tripTypeSource;
    this.tripStore = tripStore;
  }

  @Override public Void call() {
    this.trip.tripTypeV2 = this.tripTypeSource.getTag();
    this.tripStore.saveTrip(this.trip);
    return null;
  }
}
