/*
 * Classifies a finished trip by combining up to two analyses, ptc (recorded as the "transit"
 * phase) and dvp, and records per trip which phases have completed so that later calls skip them.
 * tagTrip starts ptc asynchronously when it is still pending and the trip qualifies, runs dvp
 * synchronously, then blocks until the ptc callback arrives. Both results are reduced to done
 * flags and travel modes and merged into a DONE or PENDING outcome with a reconciled trip type.
 * The outcome carries a deferred action that saves detector info and marks completed phases.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostTripClassifierImpl implements TripTagger {

  private static final String COMPONENT_NAME = "MdfPostTripClassifierImpl";

  private final Context context;
  private final SdkMarker sdkDataStore;
  private final DependencyProvider depsProvider;

  public PostTripClassifierImpl(Context context, SdkMarker sdckDataStore, DependencyProvider depsProvider) {
    this.context = context;
    this.sdkDataStore = sdckDataStore;
    this.depsProvider = depsProvider;
  }

  public final SdkMarker getSdkDataStore() {
    return sdkDataStore;
  }

  @Override
  public TripTagger.Outcome tagTrip(final Trip trip, TripDetectionSdkConfig sdkConfig, Job coroutineJob) {
    final GallevoPreferences sharedPreferences = GallevoPreferences.getInstance(context);
    final ClassificationResult result = new ClassificationResult();
    // ObjectRef holders let the ptc callback, which may run on another thread, hand back its
    // result and share the latch with this method.
    Ref.ObjectRef ptcResult = new Ref.ObjectRef();
    ptcResult.element = null;
    Ref.ObjectRef latch = new Ref.ObjectRef();
    latch.element = null;

    boolean transitPhaseCompleted = isPhaseCompleted(sharedPreferences, trip.timestamp, "transit");
    // A latch exists only when ptc was started, so a null latch later means there is nothing to
    // wait for.
    if (!transitPhaseCompleted && isTransitCandidate(trip, sdkConfig)) {
      // Counted down by the ptc callback once its result is stored.
      latch.element = new CountDownLatch(1);

      depsProvider.getPtcDetector().onUploadResult(trip, coroutineJob, new PostTripCallback(trip, ptcResult, latch));
    }

    boolean dvpPhaseCompleted = isPhaseCompleted(sharedPreferences, trip.timestamp, "dvp");
    // dvp runs only for auto-started trips already typed Drive. If both mode checks pass, the
    // client detector's result replaces the server one because it is assigned second, and a null
    // client detector then leaves a null result.
    if (!dvpPhaseCompleted && trip.isAutoStart() && trip.tripTypeV2 == TravelMode.Drive) {
      if (SdkModeChecks.isServerMode(sdkConfig)) {
        result.setDvpResult(depsProvider.getDriveDetector().analyze(trip));
      }


      if (SdkModeChecks.isClientMode(sdkConfig)) {
        TripAnalyzer dvpDetector = depsProvider.getDvpDetector();
        result.setDvpResult(dvpDetector != null ? dvpDetector.analyze(trip) : null);
      }
    }

    CountDownLatch currentLatch = (CountDownLatch) latch.element;
    if (currentLatch != null) {
      try {
        // Waits with no timeout until PostTripCallback counts down, so this method returns only
        // after the ptc detector invokes its callback.
        currentLatch.await();
        result.setPtcResult((UploadCallback.UploadResult) ptcResult.element);
      } catch (InterruptedException e) {
        // The interrupt flag is restored before rethrowing so that callers further up still see
        // the interruption.
        Thread currentThread = Thread.currentThread();
        GallevoLogger.logDebugTagged(COMPONENT_NAME, "classifyTrip", "Thread " + currentThread.getName() + " interrupted while waiting for ptc callback");
        currentThread.interrupt();
        String message = e.getMessage();
        throw new RuntimeException(message, e);
      }
    }

    // Each result becomes a (done, mode) pair. A missing result counts as done with Drive; OK,
    // CLIENT_ERROR and NETWORK_DISABLED count as done with the detector's type; any other status
    // counts as not done with Drive, which makes the outcome PENDING.
    final Pair<Boolean, TravelMode> dvpResult = result.getDvpResult() == null ? new Pair<>(true, TravelMode.Drive)
            : result.getDvpResult().getStatus() == TripAnalyzer.TripResult.Status.OK || result.getDvpResult().getStatus() == TripAnalyzer.TripResult.Status.CLIENT_ERROR || result.getDvpResult().getStatus() == TripAnalyzer.TripResult.Status.NETWORK_DISABLED
            ? new Pair<>(true, result.getDvpResult().getTripType())
            : new Pair<>(false, TravelMode.Drive);

    final Pair<Boolean, TravelMode> ptcResult1 = result.getPtcResult() == null ? new Pair<>(true, TravelMode.Drive)
            : result.getPtcResult().getStatus() == UploadCallback.UploadResult.UploadStatus.OK || result.getPtcResult().getStatus() == UploadCallback.UploadResult.UploadStatus.CLIENT_ERROR || result.getPtcResult().getStatus() == UploadCallback.UploadResult.UploadStatus.NETWORK_DISABLED
            ? new Pair<>(true, result.getPtcResult().getTripType())
            : new Pair<>(false, TravelMode.Drive);

    boolean done = (Boolean) ResultCombiner.INSTANCE.invoke(dvpResult, ptcResult1);
    Pair<Boolean, TravelMode> resultsCombined = new Pair<>(done, (TravelMode) VerdictMerger.INSTANCE.invoke(dvpResult.getSecond(), ptcResult1.getSecond()));
    boolean done1 = resultsCombined.component1();
    TravelMode combinedTripType = resultsCombined.component2();

    TripTagger.Outcome.Status combinedStatus = done1 ? TripTagger.Outcome.Status.DONE : TripTagger.Outcome.Status.PENDING;

    TravelMode originalTripType = trip.tripTypeV2;
    TravelMode combinedTripType1 = combinedTripType;
    // Transit and OffRoad verdicts are kept. A Driver or Passenger verdict replaces only an
    // original type of null, Invalid or Drive, and a Bus verdict can also replace Driver or
    // Passenger; every other case yields the original type. For example, verdict Passenger with
    // original Drive gives Passenger, verdict Driver with original Transit gives Transit, and
    // verdict Drive gives the original.
    if (combinedTripType1 != TravelMode.Transit && combinedTripType1 != TravelMode.OffRoad) {
      boolean originalIsDrive = originalTripType == null || originalTripType == TravelMode.Invalid || originalTripType == TravelMode.Drive;
      combinedTripType1 = combinedTripType1 == TravelMode.Bus ? (originalTripType == TravelMode.Driver || originalTripType == TravelMode.Passenger || originalIsDrive ? combinedTripType1 : originalTripType) : (combinedTripType1 != TravelMode.Driver && combinedTripType1 != TravelMode.Passenger || !originalIsDrive) ? originalTripType : combinedTripType1;
    }
    // Nothing is persisted inside tagTrip; the caller runs this action. Only OK and CLIENT_ERROR
    // mark a phase complete, so a NETWORK_DISABLED result counts as done now but is not skipped on
    // a later call.
    TripTagger.Outcome outcome = new TripTagger.Outcome(combinedStatus, combinedTripType1, new Function0<Unit>() {
      @Override
      public Unit invoke() {
        if (result.getDvpResult() != null) {
          TripAnalyzer.TripResult dvpResult = result.getDvpResult();
          if (dvpResult.getDetectorInfo() != null) {
            SdkMarker dataStore = getSdkDataStore();
            DetectorInfo detectorInfo = dvpResult.getDetectorInfo();
            ((DataStore) dataStore).saveDetectorInfo(detectorInfo);
          }

          if (dvpResult.getStatus() == TripAnalyzer.TripResult.Status.OK || dvpResult.getStatus() == TripAnalyzer.TripResult.Status.CLIENT_ERROR) {
            PostTripClassifierImpl classifier = PostTripClassifierImpl.this;
            GallevoPreferences preferences = sharedPreferences;
            recordPhase(classifier, preferences, trip.timestamp, "dvp");
          }
        }

        if (result.getPtcResult() != null) {
          UploadCallback.UploadResult ptcResult3 = result.getPtcResult();

          if (ptcResult3.getDetectorInfo() != null) {
            SdkMarker dataStore = getSdkDataStore();
            DetectorInfo detectorInfo = ptcResult3.getDetectorInfo();
            ((DataStore) dataStore).saveDetectorInfo(detectorInfo);
          }

          if (ptcResult3.getStatus() == UploadCallback.UploadResult.UploadStatus.OK || ptcResult3.getStatus() == UploadCallback.UploadResult.UploadStatus.CLIENT_ERROR) {
            PostTripClassifierImpl classifier = PostTripClassifierImpl.this;
            GallevoPreferences preferences = sharedPreferences;
            recordPhase(classifier, preferences, trip.timestamp, "transit");
          }
        }

        return Unit.INSTANCE;
      }
    });
    return outcome;
  }

  /**
   * The trip qualifies only if it was auto-started, no PartialTrip data point exists at exactly
   * its timestamp, and the config's server-side public transport flag is TRUE; a null config or a
   * null flag disqualifies it.
   */
  private final boolean isTransitCandidate(Trip trip, TripDetectionSdkConfig sdkConfig) {
    if (!trip.isAutoStart()) {
      return false;
    } else {
      // This cast requires sdkDataStore to be a DataStore, otherwise it throws
      // ClassCastException.
      return !((DataStore) sdkDataStore).getDataPointsAscending(PartialTrip.class, trip.timestamp, trip.timestamp, -1).isEmpty() ? false : sdkConfig != null && Intrinsics.areEqual(sdkConfig.serverSidePublicTransportClassifierEnabled, Boolean.TRUE);
    }
  }

  /**
   * Holds the two analysis results; either stays null when its phase was skipped, was already
   * completed or, for dvp, had no applicable detector.
   */
  public static final class ClassificationResult {
    private TripAnalyzer.TripResult dvpResult;
    private UploadCallback.UploadResult ptcResult;

    public final TripAnalyzer.TripResult getDvpResult() {
      return dvpResult;
    }

    public final void setDvpResult(TripAnalyzer.TripResult dvpResult) {
      this.dvpResult = dvpResult;
    }

    public final void setPtcResult(UploadCallback.UploadResult ptcResult) {
      this.ptcResult = ptcResult;
    }

    public final UploadCallback.UploadResult getPtcResult() {
      return ptcResult;
    }

  }

  /**
   * Builds a lazy iterator over indices 0 to length minus 1 that fetches each element only when
   * next is called; an empty array yields an empty iterator.
   */
  public final Iterator<Object> jsonArrayIterator(JSONArray array) {
    Sequence indices = CollectionsKt.asSequence(RangesKt.until(0, array.length()));
    return SequencesKt.map(indices, new JsonArrayValueMapper(array)).iterator();
  }

  /**
   * Completed phases live in one JSON object keyed by the trip timestamp as a decimal string, with
   * an array of phase names as each value. The method returns false when the trip has no entry,
   * the phase is absent or a JSONException occurs, so a read failure lets the phase run again.
   */
  private final boolean isPhaseCompleted(GallevoPreferences sharedPreferences, long timestamp, String phase) {
    String tripTimestamp = String.valueOf(timestamp);
    try {
      JSONObject postTripAnalysisStatus = sharedPreferences.getPostTripAnalysisStatus();
      if (postTripAnalysisStatus.has(tripTimestamp)) {
        JSONArray completedPhases = postTripAnalysisStatus.getJSONArray(tripTimestamp);
        Iterator<Object> iterator = jsonArrayIterator(completedPhases);
        while (iterator.hasNext()) {
          if (Intrinsics.areEqual(phase, iterator.next())) { // equals
            return true;
          }
        }
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("MdfPostTripClassifierImpl", "isPostTripAnalysisPhaseCompleted",
              "JSON Exception while fetching post trip analysis status for %s phase for trip with timestamp %s: %s", phase, tripTimestamp, e.getMessage());
    }

    return false;
  }

  /**
   * Appends the phase to the trip's array, creating the entry when it is missing, and saves the
   * whole status object. A phase already present causes no write, so repeated calls change
   * nothing. On a JSONException the status is not written back, and the classifier argument is
   * used only for its iterator helper.
   */
  public static final void recordPhase(PostTripClassifierImpl classifier, GallevoPreferences sharedPreferences, long timestamp, String phase) {
    String timestampStr = String.valueOf(timestamp);
    try {
      JSONObject postTripAnalysisStatus = sharedPreferences.getPostTripAnalysisStatus();
      JSONArray updatedCompletedPhases = new JSONArray();
      if (postTripAnalysisStatus.has(timestampStr)) {
        updatedCompletedPhases = postTripAnalysisStatus.getJSONArray(timestampStr);
      }
      Iterator<Object> iterator = classifier.jsonArrayIterator(updatedCompletedPhases);
      boolean containsPhase = false;

      while (iterator.hasNext()) {
        Object currentPhase = iterator.next();
        if (Intrinsics.areEqual(phase, currentPhase)) {
          containsPhase = true;
        }
      }

      if (!containsPhase) {
        updatedCompletedPhases.put(phase);
        postTripAnalysisStatus.put(timestampStr, updatedCompletedPhases);
        sharedPreferences.setPostTripAnalysisStatus(postTripAnalysisStatus);
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("MdfPostTripClassifierImpl", "updatePostTripAnalysisPhaseAsComplete",
              "JSON Exception while updating post trip analysis status for %s phase for trip with timestamp %s: %s", phase, timestampStr, e.getMessage());
    }

  }

  /**
   * Supplies the three detectors; tagTrip tolerates a null from getDvpDetector.
   */
  public interface DependencyProvider {

    UploadCallback getPtcDetector();

    TripAnalyzer getDvpDetector();

    TripAnalyzer getDriveDetector();
  }

}
