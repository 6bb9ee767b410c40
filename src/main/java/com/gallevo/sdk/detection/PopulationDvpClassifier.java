/*
 * Classifies a trip on the device. It fetches the dvp feature string for the trip's time window,
 * computes the trip duration in seconds and runs a newly built native population evaluator on
 * both. The evaluator's status and classification are mapped by ordinal onto a TripResult status
 * and a TravelMode. The result carries a DetectorInfo marked as a Client environment, with the
 * model id taken from the native library.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.cdetectorlib.CDvpPopulationEvaluator;
import com.gallevo.sdk.cdetectorlib.CDvpPopulationEvaluatorConfig;
import com.gallevo.sdk.cdetectorlib.CDvpPopulationEvaluatorOutput;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Trip;
import kotlin.NoWhenBranchMatchedException;

/**
 * Classifies a trip on the device with the population dvp evaluator.
 */
public final class PopulationDvpClassifier implements TripAnalyzer {
    private final SdkMarker dataStore;

    public PopulationDvpClassifier(SdkMarker sdckDataStore) {
      this.dataStore = sdckDataStore;
    }

    @Override
    public TripResult analyze(Trip trip) {
      // The cast requires the supplied SdkMarker to be a DataStore; any other implementation fails
      // here with ClassCastException.
      String dvpFeatures = ((DataStore) dataStore).getTripFeaturesForDvp(trip.timestamp, trip.timestampEnd);
      // Missing features become an empty string, so the evaluator still runs and decides the
      // result instead of the method returning early.
      if (dvpFeatures == null) {
        dvpFeatures = "";
      }

      // Timestamps are subtracted and divided by 1000, so a difference of 90500 gives 90.5
      // seconds.
      double durationSeconds = (double)(trip.timestampEnd - trip.timestamp) / 1000;
      CDvpPopulationEvaluator populationDvpEvaluator = new CDvpPopulationEvaluator(new CDvpPopulationEvaluatorConfig());
      CDvpPopulationEvaluatorOutput dvpEvaluatorOutput = populationDvpEvaluator.evaluate(dvpFeatures, durationSeconds);

      TripAnalyzer.TripResult.Status status;
      TravelMode resultMode;
      // The mapping relies on the native enum's declaration order; any ordinal other than 0 or 1
      // throws NoWhenBranchMatchedException out of analyze.
      switch (dvpEvaluatorOutput.getStatus().ordinal()) {
        case 0:
          status = TripAnalyzer.TripResult.Status.OK;
          break;
        case 1:
          status = TripAnalyzer.TripResult.Status.CLIENT_ERROR;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      // Ordinals 0, 1 and 2 map to Drive, Driver and Passenger; any other ordinal throws instead
      // of falling back to a default mode.
      switch (dvpEvaluatorOutput.getDvpClassification().ordinal()) {
        case 0:
          resultMode = TravelMode.Drive;
          break;
        case 1:
          resultMode = TravelMode.Driver;
          break;
        case 2:
          resultMode = TravelMode.Passenger;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      // The first argument is the same native value that the server classifier sends as
      // dvp_version, and the second is the trip start time.
      DetectorInfo evaluatorDetails = new DetectorInfo(cdetectorlibJNI.sfcc14e8(), trip.timestamp, true);
      evaluatorDetails.modelEnvironment = Endpoint.Client;
      evaluatorDetails.modelId =   cdetectorlibJNI.scac56b7_identifier_get();

      return new TripResult(status, resultMode, evaluatorDetails);
    }
}
