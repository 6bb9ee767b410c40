/*
 * Carries a PostTripAnalyzer call to a later run. The constructor stores the analyzer, payload,
 * store and trip, and run forwards them to onSpeedLimitFetched.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

class TripUploadRunnable implements
    Runnable {
    final PostTripAnalyzer uploader;
    final byte[] payload;
    final DataStore listener;
    final Trip trip;

    @Override
    public void run() {
        PostTripAnalyzer analyzer = this.uploader;
        byte[] speedLimitResponse = this.payload;
        // An empty payload is passed on as null.
        if (speedLimitResponse.length == 0) {
            speedLimitResponse = null;
        }
        analyzer.onSpeedLimitFetched(speedLimitResponse, this.listener, this.trip);
    }

    /**
     * Arguments are stored as given; the payload array is not copied, so its length is read only
     * when run executes.
     */
    TripUploadRunnable(PostTripAnalyzer uploader, byte[] payload, DataStore listener, Trip trip) {
        this.uploader = uploader;
        this.payload = payload;
        this.listener = listener;
        this.trip = trip;
    }
}
