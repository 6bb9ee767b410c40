package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

class ReplayWithoutSpeedLimitsTask implements Callable {

    final  PostTripAnalyzer owner;
    final  DataStore listener;
    final  Trip trip;

    ReplayWithoutSpeedLimitsTask(PostTripAnalyzer postTripAnalyzer, DataStore dataStore, Trip trip) {
        this.owner = postTripAnalyzer;
        this.listener = dataStore;
        this.trip = trip;
    }

    @Override
    public Object call() {
        // Runs onSpeedLimitFetched for this trip and store with a null first argument. The
        // Callable result is always null.
        this.owner.onSpeedLimitFetched(null, this.listener, this.trip);
        return null;
    }
}
