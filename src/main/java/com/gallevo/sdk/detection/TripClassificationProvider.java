/*
 * Assembles trip classification: createTripPipeline returns a PostTripClassifierImpl whose
 * TripPipelineFactory supplies a server DVP classifier, a public-transport classifier and a
 * population DVP classifier. The first two share the same context, driver id, marker and
 * classification store. Every call to createTripPipeline or to a factory getter builds new
 * objects. As a TimeListener, onTime purges stored classifications older than the time it
 * receives.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

public final class TripClassificationProvider implements TimeListener {

    private final Context context;

    private final String driverId;

    private final SdkMarker dataStore;

    private final TripClassificationStore tripClassificationStore;

    public TripClassificationProvider(
            final Context context,
            final String driverId,
            final SdkMarker dataStore
    ) {
        this.context = context;
        this.driverId = driverId;
        this.dataStore = dataStore;
        // Fetched once through getInstance and passed to every pipeline and classifier built here.
        this.tripClassificationStore = TripClassificationStore.getInstance(context);
    }

    public TripTagger createTripPipeline() {
        return new PostTripClassifierImpl(
                this.context,
                this.dataStore,
                new TripPipelineFactory(
                        this.context,
                        this.driverId,
                        this.dataStore,
                        this.tripClassificationStore
                )
        );
    }

    @Override
    public void onTime(long time) {
        // Trips before the given time are purged; trips at or after it are kept.
        this.tripClassificationStore.purgeTripsBefore(time);
    }

    public static final class TripPipelineFactory implements
            PostTripClassifierImpl.DependencyProvider {

        private final Context context;
        private final String driverId;
        private final SdkMarker dataStore;
        private final TripClassificationStore tripClassificationStore;

        public TripPipelineFactory(
                Context context,
                String driverId,
                SdkMarker dataStore,
                TripClassificationStore tripClassificationStore
        ) {
            this.context = context;
            this.driverId = driverId;
            this.dataStore = dataStore;
            this.tripClassificationStore = tripClassificationStore;
        }

        @Override
        public TripAnalyzer getDriveDetector() {
            return new ServerDvpClassifier(
                    this.context,
                    this.driverId,
                    this.dataStore,
                    this.tripClassificationStore
            );
        }

        @Override
        public UploadCallback getPtcDetector() {
            return new PublicTransportClassifier(
                    this.context,
                    this.driverId,
                    this.dataStore,
                    this.tripClassificationStore
            );
        }

        @Override
        public TripAnalyzer getDvpDetector() {
            // The population classifier gets only the marker, not the context, driver id or store.
            return new PopulationDvpClassifier(this.dataStore);
        }
    }
}
