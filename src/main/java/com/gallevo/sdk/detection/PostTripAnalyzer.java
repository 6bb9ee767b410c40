/*
 * Runs the post-trip analysis of one trip in resumable phases and reports whether the trip reached
 * the analyzed state. analyzeTrip handles invalid trips and trips older than a day on their own
 * paths. Otherwise it runs a beacon vehicle-tagging phase, a speeding detection phase and an
 * optional trip tagger. Finished phases are recorded per trip start timestamp in a JSON status
 * object in preferences, so a later run skips them. Speeding detection and PGR distance both come
 * from replaying stored motion and GPS data through a SignDetectionManager. analyzeTrip must run
 * first on an instance, because it sets the context, job and preferences that every other method
 * reads.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.os.Looper;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.ScannedBeaconInfo;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.SpeedLimitQueryPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.Vehicle;
import com.gallevo.sdk.manager.SensorEventDispatcher;
import com.gallevo.sdk.manager.SignDetectionManager;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.utilities.BleHelper;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.EventUtils;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.HttpResponse;
import com.gallevo.sdk.utilities.VehicleTaggingUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTripAnalyzer {

    private static final String TAG = "PostTripAnalyzer";
    /**
     * Phase name recorded for the trip once the beacon lookup, trip type resolution, DVP update
     * and trip start extrapolation have all run.
     */
    private static final String TAGGING = "tagging";
    /**
     * Phase name recorded for the trip once detectSpeedingEvents reports completion.
     */
    private static final String SPEEDING = "speeding";

    /**
     * Motion reader for the replay; it stays null unless an overspeeding detector needs motion
     * data or PGR analysis is on, and is then passed to the dispatcher as null.
     */
    private DatastoreIterator<Motion> motionFetcher = null;
    /**
     * GPS reader for the replay; after the replay, its current point is handed to endTrip as the
     * trip's last GPS fix.
     */
    private GpsIterator<HighFreqGps> gpsFetcher = null;
    /**
     * Application context set at the start of analyzeTrip; the static helpers finishAnalysis and
     * clearAnalysisStatus also read it through the instance.
     */
    private Context context;

    /**
     * Processor created anew by each replayDataToTripProcessor call and reused by the rest of that
     * replay.
     */
    private SignDetectionManager tripProcessor;
    /**
     * Speeding event manager, created only when speeding detection is on and stopped at the trip
     * end once the replay finishes.
     */
    private EventManager replayer;
    /**
     * Cancellation handle from analyzeTrip; it is checked before each network call and between
     * speed limit retries, and is passed to the trip tagger.
     */
    private Job job;

    /**
     * Preferences holding the vehicle type, driver id, sdk config and the per-trip completed-phase
     * status.
     */
    private GallevoPreferences sharedPrefs;
    /**
     * Told the trip start timestamp once the trip has been finished and its phase status cleared.
     */
    private TimeListener analysisCleaner;

    /**
     * Processes a trip and saves the processed data.
     *
     * @param context    receiver context.
     * @param datastore  context datastore.
     * @param trip       trip to be analyzed.
     * @param cancellationHandle job whose cancellation stops the analysis.
     * @return If the trip analysis is done, it returns true, if not returns false
     */
    public boolean analyzeTrip(Context context,
                               final DataStore datastore,
                               final Trip trip,
                               boolean fetchSpeedLimits,
                               TripTagger tripTagger,
                               EmptyMarker marker,
                               Job cancellationHandle) {
        // Both looper checks only warn; the method still goes on to make blocking HTTP calls and
        // runBlocking dispatches on whatever thread called it.
        GallevoSdkUtils.warnIfOnLooper(Looper.getMainLooper());
        GallevoSdkUtils.warnIfOnLooper(HandlerHolder.getLooper());
        this.context = context.getApplicationContext();
        job = cancellationHandle;
        // Preferences must be set before any phase check, since isPhaseCompleted and
        // markPhaseComplete read this field.
        sharedPrefs = GallevoPreferences.getInstance(this.context);
        sharedPrefs.setVehicleType(trip.vehicleType);
        analysisCleaner = new TripClassificationProvider(this.context, sharedPrefs.getDriverId(), datastore);
        GallevoLogger.logDebugTagged(TAG, "analyzeTrip", "Post trip analysis for trip: %d",
                trip.timestamp);

        // Handles invalid trips
        if (!trip.isValid) {
            // Invalid trips skip every phase. They are marked analyzed, saved, scored and have
            // tagging debug data sent in one blocking dispatch, and true is returned so the caller
            // treats them as done.
            GallevoHandlerDispatcher.getInstance(context).runBlocking(() -> {
                trip.state = Trip.TripState.ANALYZED;
                datastore.updateTrip(trip);
                GallevoSdkUtils.calculateAndStoreTripScore(context, trip, datastore);
                GallevoSdkUtils.sendVehicleTaggingDebugData(context, sharedPrefs, trip, datastore);
                return null;
            });
            return true;
        }

        // Timeout example: a trip that started at T and is analyzed at T plus 25 hours has a gap
        // of at least 86,400,000 ms (24 hours), so it is finished now whatever phases are still
        // open.
        final long currentTimestamp = ClockUtil.currentTimeMillis();
        if (currentTimestamp - trip.timestamp >= 86400000L) {
            GallevoLogger.logDebugTagged(TAG, "analyzeTrip", "Marking the trip as analyzed because of timeout");
            GallevoHandlerDispatcher.getInstance(context).runBlocking(() -> {
                GallevoSdkUtils.sendVehicleTaggingDebugData(context, sharedPrefs, trip, datastore);
                // Extrapolation runs first, then the replay with a null limit payload:
                // onSpeedLimitFetched saves no data point but still replays with speeding
                // detection on.
                runTripStartExtrapolation(datastore, trip);
                onSpeedLimitFetched(null, datastore, trip);
                finishAnalysis(this, datastore, trip);
                // The status is cleared even if some phases never completed, so nothing of this
                // trip is retried later.
                clearAnalysisStatus(this, trip.timestamp);
                analysisCleaner.onTime(trip.timestamp);
                return null;
            });
            return true;
        } else {
            // Stays true when tagging finished in an earlier run, which lets the trip tagger and
            // final completion proceed.
            boolean isTripStartExtrapolationComplete = true;

            if (!isPhaseCompleted(trip.timestamp, TAGGING)) {
                boolean tripVehiclePeripheralUpdated = false;
                // When the job is cancelled, the flag stays false, so the tagging phase is not
                // marked and is run again on the next analysis.
                if (!job.isCancelled()) {
                    // Beacons seen between trip start and end in ascending order; an empty result
                    // counts as tagging done with no lookup made.
                    ArrayList<ScannedBeaconInfo> scannedBeacons =
                            datastore.getDataPointsAscending(ScannedBeaconInfo.class, trip.timestamp, trip.timestampEnd, -1);
                    if (scannedBeacons.isEmpty()) {
                        GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon",
                                "No scanned beacons found, not making beacon vehicle lookup query");
                        tripVehiclePeripheralUpdated = true;
                    } else {
                        // Only the earliest scanned beacon is looked up, even if several were seen
                        // during the trip.
                        ScannedBeaconInfo beaconInfo = scannedBeacons.get(0);

                        String path = String.format("/v1/beacon?uuid=%s&major=%s&minor=%s",
                                beaconInfo.uuid, beaconInfo.major, beaconInfo.minor);
                        String sdkKey = GallevoPreferences.getInstance(context).getGallevoConfiguration().getSdkKey();
                        GallevoLogger.logDebugTagged("BeaconUtility", "getBeaconVehicleLookUpResponse",
                                "Making beacon vehicle lookup query to url %s", path);
                        HttpResponse response = HttpFunctions.get("tagging", context, path, sdkKey,
                                okhttp3.Headers.of("Content-Type", "application/json"));
                        // Status 99 is logged as network calls disabled and counts as a finished
                        // lookup, so the phase is not retried.
                        if (response.statusCode == 99) {
                            GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Network call disabled in " +
                                    "manifest file, skipped beacon vehicle lookup query for beacon %s", beaconInfo.toString());
                            tripVehiclePeripheralUpdated = true;
                        } else if (response.statusCode == HttpURLConnection.HTTP_OK) {
                            // Got success response
                            try {
                                String response_string = new String(response.body, StandardCharsets.UTF_8);
                                JSONObject jsonObject = new JSONObject(response_string);
                                // getString throws when vehicle_id is absent, which lands in the
                                // JSONException handler below; an empty id leaves the vehicle
                                // records unchanged.
                                String vehicleId = jsonObject.getString("vehicle_id");
                                if (vehicleId.equals("")) {
                                    GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Beacon " +
                                            "vehicle lookup returned vehicleId as empty for %s", beaconInfo.toString());
                                } else {
                                    GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Fetched " +
                                            "vehicleId %s for beacon %s", vehicleId, beaconInfo.toString());
                                    // The first vehicle stored for the trip start is compared with
                                    // the beacon's id. On a match it is flagged as tagged by
                                    // beacon; otherwise the beacon data is kept but the flag is
                                    // false and the vehicle keeps its own id.
                                    List<Vehicle> vehicleList = datastore.getVehicles(trip.timestamp);
                                    if (!vehicleList.isEmpty()) {
                                        Vehicle vehicle = vehicleList.get(0);
                                        if (vehicle.vehicleId.equals(vehicleId)) {
                                            setBeaconInfo(vehicle, vehicleId, beaconInfo, true);
                                        } else {
                                            GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Not using " +
                                                    "Beacon vehicleId as it is different from Bluetooth Stereo vehicleId");
                                            setBeaconInfo(vehicle, vehicleId, beaconInfo, false);
                                        }
                                        datastore.updateVehicle(vehicle);
                                    } else {
                                        // With no stored vehicle for the trip, a new one is
                                        // created at the trip start timestamp carrying the
                                        // beacon's id and flagged as tagged by beacon.
                                        Vehicle newVehicle = new Vehicle();
                                        newVehicle.vehicleId = vehicleId;
                                        newVehicle.timestamp = trip.timestamp;
                                        setBeaconInfo(newVehicle, vehicleId, beaconInfo, true);
                                        datastore.saveVehicle(newVehicle);
                                    }
                                }
                            } catch (JSONException e) {
                                GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Exception while trying " +
                                        "to parse beacon vehicle lookup response %s", e);
                            }
                            // Set after both success and a parse failure, so a malformed body is
                            // not looked up again on later runs.
                            tripVehiclePeripheralUpdated = true;
                        } else if (response.statusCode == HttpURLConnection.HTTP_NOT_FOUND
                                   || response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                                   || response.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            // Not found, unauthorized and forbidden are treated as final answers:
                            // the error body is logged when present and the phase still completes.
                            String errorMessage = response.errorBody == null ? null : new String(response.errorBody, StandardCharsets.UTF_8);
                            GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Beacon vehicle lookup failed with response %s and error message %s", response.statusCode, errorMessage);
                            tripVehiclePeripheralUpdated = true;
                        } else {
                            // Any other status, server errors included, leaves the flag false, so
                            // the whole tagging phase, lookup included, runs again next time.
                            String errorMessage = response.errorBody == null ? null : new String(response.errorBody, StandardCharsets.UTF_8);
                            GallevoLogger.logDebugTagged(TAG, "tagVehicleWithBeacon", "Beacon vehicle lookup failed with response %s and error message %s, a retry may be performed in next trip analysis run", response.statusCode, errorMessage);
                        }
                    }

                }

                if (tripVehiclePeripheralUpdated) {
                    TravelMode oldTripType = trip.tripTypeV2;
                    // The trip type is resolved again because the vehicle records may have just
                    // changed; the trip is saved only when the type differs.
                    TravelMode tripType = GallevoSdkUtils.resolveTripType(datastore, trip);
                    if (tripType != oldTripType) {
                        // update only if it has changed
                        trip.tripTypeV2 = tripType;
                        datastore.updateTrip(trip);
                    }

                    // update data for dvp
                    ArrayList<TripAdditionalInfo> tripAdditionalInfoArrayList = datastore.getDataPointsAscending(
                            TripAdditionalInfo.class, trip.timestamp, trip.timestampEnd, -1);
                    if (!tripAdditionalInfoArrayList.isEmpty()) {
                        // update dvp features
                        TripAdditionalInfo tripAdditionalInfo = tripAdditionalInfoArrayList.get(0);
                        try {
                            JSONObject dvpFeatures = new JSONObject(tripAdditionalInfo.tripFeaturesForDvp);
                            dvpFeatures.put("com.gallevo.sdk.vehicleId", GallevoSdkUtils.getVehicleIdForTimestamp(datastore, trip.timestamp));
                            JSONArray scannedBeaconsInfo = VehicleTaggingUtil.getScannedBeaconsJson(trip, datastore);
                            if (scannedBeaconsInfo.length() != 0) {
                                // add scannedBeaconsInfo only if it is not empty
                                dvpFeatures.put("scannedBeaconsList", scannedBeaconsInfo);
                            }
                            tripAdditionalInfo.tripFeaturesForDvp = dvpFeatures.toString();
                            datastore.updateTripAdditionalInfo(tripAdditionalInfo);
                        } catch (JSONException e) {
                            GallevoLogger.logDebugTagged(TAG, "updateDvpFeatures", "Exception while trying to update dvp features %s", e);
                        }
                    }
                    GallevoSdkUtils.sendVehicleTaggingDebugData(context, sharedPrefs, trip, datastore);
                    // Extrapolation runs after the trip type is resolved because
                    // runTripStartExtrapolation reads tripTypeV2 to decide whether to run at all.
                    runTripStartExtrapolation(datastore, trip);
                    // Marked only after all tagging steps have run, so a run that stops earlier
                    // repeats them from the lookup on.
                    markPhaseComplete(trip.timestamp, TAGGING);
                }

                // When the lookup did not finish, the trip tagger is skipped and the trip cannot
                // be finished on this run.
                isTripStartExtrapolationComplete = tripVehiclePeripheralUpdated;
            }

            boolean speedingEventDetectionComplete = true;

            // The speeding phase runs on every pass until marked, whether or not tagging finished.
            if (!isPhaseCompleted(trip.timestamp, SPEEDING)) {
                // False when speed limits could not be fetched, fetching was turned off by the
                // caller, or the job was cancelled, so the phase stays open for the next run.
                if (!detectSpeedingEvents(datastore, trip, fetchSpeedLimits, marker)) {
                    speedingEventDetectionComplete = false;
                } else {
                    markPhaseComplete(trip.timestamp, SPEEDING);
                }
            }

            boolean pendingJobsComplete = true;

            // The tagger runs on each pass once tagging is complete; its result is not recorded as
            // a phase, so it runs again until it reports DONE.
            if (isTripStartExtrapolationComplete && tripTagger != null) {
                SdkConfig sdkConfig = sharedPrefs.getSdkConfig();
                // A missing sdk config passes a null trip detection config to the tagger.
                TripDetectionSdkConfig getConfig = sdkConfig == null ? null : sdkConfig.tripDetection;

                TripTagger.Outcome outcome = tripTagger.tagTrip(trip, getConfig, job);
                if (outcome.getTag() != trip.tripTypeV2) {
                    // The type update runs blocking before the continuation is invoked, so the
                    // continuation sees the dispatched update already done.
                    GallevoHandlerDispatcher.getInstance(this.context).runBlocking(new TripTypeUpdateTask(this, trip, outcome, datastore));
                }
                // The continuation is invoked on every tagger run, whatever status was returned.
                outcome.getContinuation().invoke();

                if (outcome.getStatus() != TripTagger.Outcome.Status.DONE) {
                    pendingJobsComplete = false;
                }
            }

            boolean postTripAnalysisComplete = false;
            // Example: tagging done and tagger DONE, but the speed limit fetch failed, so false is
            // returned; the status still lists tagging, so the next run goes straight to speeding.
            if (isTripStartExtrapolationComplete && speedingEventDetectionComplete && pendingJobsComplete) {
                GallevoHandlerDispatcher.getInstance(context).runBlocking(() -> {
                    finishAnalysis(this, datastore, trip);
                    clearAnalysisStatus(this, trip.timestamp);
                    analysisCleaner.onTime(trip.timestamp);
                    return null;
                });
                postTripAnalysisComplete = true;
            }

            return postTripAnalysisComplete;
        }
    }

    /**
     * Copies the beacon's vehicle id and identifiers onto the vehicle in memory only; the caller
     * is responsible for saving or updating it.
     */
    private void setBeaconInfo(Vehicle vehicle, String beaconVehicleId, ScannedBeaconInfo info, boolean isTaggedByBeacon) {
        vehicle.isTaggedByBeacon = isTaggedByBeacon;
        vehicle.connectedBeaconVehicleId = beaconVehicleId;
        vehicle.beaconUuid = info.uuid;
        vehicle.beaconMajor = info.major;
        vehicle.beaconMinor = info.minor;
    }

    /**
     * The status object maps the trip start timestamp as a decimal string to an array of phase
     * names, e.g. {"12345": ["tagging"]}. A JSON error is logged and reported as not completed, so
     * that phase reruns.
     */
    private boolean isPhaseCompleted(long tripTimestamp, String phase) {
        String tripTimestampString = String.valueOf(tripTimestamp);

        try {
            JSONObject analysisStatus = sharedPrefs.getPostTripAnalysisStatus();
            if (analysisStatus.has(tripTimestampString)) {
                JSONArray completedPhases = analysisStatus.getJSONArray(tripTimestampString);

                for (int i = 0; i < completedPhases.length(); i++) {
                    if (phase.equals(completedPhases.getString(i))) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged(TAG, "isPostTripAnalysisPhaseCompleted", "JSON Exception " +
                    "while fetching post trip analysis status for %s phase for trip with timestamp %s: " +
                    "%s", phase, tripTimestampString, e.getMessage());
        }

        return false;
    }

    /**
     * Runs the post-trip extrapolation step. Updates the trip with extrapolation details
     * if extrapolation is performed and saves the trip end info for later extrapolations.
     */
    private void runTripStartExtrapolation(DataStore dataStore, Trip trip) {
        // Only valid, auto-started trips whose type is Drive, Passenger, Driver or Motorcycle are
        // extrapolated; a null type fails every comparison and is skipped.
        final boolean shouldPerformExtrapolation = trip.isValid && trip.isAutoStart() && (
                trip.tripTypeV2 == TravelMode.Drive || trip.tripTypeV2 == TravelMode.Passenger || trip.tripTypeV2 == TravelMode.Driver || trip.tripTypeV2 == TravelMode.Motorcycle
        );

        if (!shouldPerformExtrapolation) {
            GallevoLogger.logDebugTagged(TAG, "runTripStartExtrapolation",
                    "Trip with start timestamp: %d is not valid for Trip Start Extrapolation, " +
                            "hence not running it", trip.timestamp);
            return;
        }

        GallevoLogger.logDebugTagged(TAG, "runTripStartExtrapolation",
                "Running Trip Start Extrapolation for trip with start timestamp: %d", trip
                        .timestamp);

        // An empty vehicle id becomes null, which decides the preference slot that
        // saveCurrentTripInfo writes to.
        String vehicleId = GallevoSdkUtils.nullIfEmpty(GallevoSdkUtils.getVehicleIdForTimestamp(dataStore, trip.timestamp));

        ArrayList<HighFreqGps> highFreqGpsList = dataStore.getHighFreqGps(trip.timestamp, trip
                .timestampEnd, -1, 65);

        // The earliest GPS point of the trip, or null when there is none, is the input to both
        // extrapolation calls.
        HighFreqGps firstGps = highFreqGpsList.isEmpty() ? null : highFreqGpsList.get(0);

        // compute extrapolation details for the trip
        TripStartExtrapolationDetails extrapolationDetails =
                TripStartExtrapolator.getExtrapolationDetails(context, firstGps, vehicleId);
        // Trip fields are set and saved only when the extrapolator returns details; a null result
        // leaves the trip untouched.
        if (extrapolationDetails != null) {
            GallevoLogger.logDebugTagged(TAG, "runTripStartExtrapolation",
                    "Saving extrapolation details for trip with start timestamp: %d", trip.timestamp);
            trip.extrapolatedDistance = extrapolationDetails.getExtrapolatedDistance();
            trip.estimatedStartLocationLatitude = extrapolationDetails
                    .getEstimatedStartLocationLatitude();
            trip.estimatedStartLocationLongitude = extrapolationDetails
                    .getEstimatedStartLocationLongitude();
            dataStore.updateTrip(trip);
        }

        // compute extrapolation details and save the info to debug data
        GallevoLogger.logDebugTagged(TAG, "runTripStartExtrapolation",
                "Computing extrapolation details for debug data");

        // A second computation through the quiet variant feeds only the debug log in the config
        // manager and is independent of the first result.
        extrapolationDetails =
                TripStartExtrapolator.getExtrapolationDetailsQuiet(context, firstGps, vehicleId);
        if (extrapolationDetails != null) {
            GallevoLogger.logDebugTagged(TAG, "runTripStartExtrapolation",
                    "Saving extrapolation details to debug data");
            TrackerCore.peekInstance().getConfigManager().logTripStartExtrapolation(trip, extrapolationDetails);
        }

        ArrayList<HighFreqGps> tripGpsList = dataStore.getHighFreqGps(trip.timestamp, trip
                .timestampEnd, -1, 65);
        // The last GPS point of the trip serves as its end location for later trips'
        // extrapolation; an empty list passes null.
        HighFreqGps tripEndGps = !tripGpsList.isEmpty() ? tripGpsList.get(tripGpsList.size() - 1) : null;
        saveCurrentTripInfo(context, trip, tripEndGps, vehicleId);
    }

    /**
     * Records this trip as the last trip with or without a vehicle tag, chosen by whether
     * vehicleId is null. Nothing is saved when the end GPS is missing or the trip type is null.
     */
    private static void saveCurrentTripInfo(Context context, Trip trip, HighFreqGps tripEndGps, String vehicleId) {
        if (tripEndGps == null) {
            GallevoLogger.logDebugTagged("TripStartExtrapolation", "saveCurrentTripInfo",
                    "Skipping save of trip with start timestamp: %d, no end location", trip.timestamp);
            new RuntimeException("Trip has no end location gps for trip start extrapolation, startTimestamp: "
                    + trip.timestamp);
        } else if (trip.tripTypeV2 == null) {
            GallevoLogger.logDebugTagged("TripStartExtrapolation", "saveCurrentTripInfo",
                    "Skipping save of trip with start timestamp: %d, trip type is null", trip.timestamp);
            new RuntimeException("Trip has null tripType for trip start extrapolation, startTimestamp: "
                    + trip.timestamp);
        } else {
            GallevoPreferences preferences = GallevoPreferences.getInstance(context);
            // Partial flag is true only when the parsed end reason is PartialTrip.
            boolean isPartialTrip =
                    GallevoSdkUtils.parseTripEndReason(trip.tripEndReason) == TripEndReason.PartialTrip;
            TripInfo tripInfo = new TripInfo(trip.timestamp, trip.tripTypeV2, tripEndGps.timestamp,
                    tripEndGps.latitude, tripEndGps.longitude, isPartialTrip, vehicleId);
            if (vehicleId != null) {
                GallevoLogger.logDebugTagged("TripStartExtrapolation", "saveCurrentTripInfo",
                        "Updating lastTripWithVehicleTag to trip with start timestamp: %d", trip.timestamp);
                preferences.setLastTripWithVehicleTag(tripInfo);
            } else {
                GallevoLogger.logDebugTagged("TripStartExtrapolation", "saveCurrentTripInfo",
                        "Updating lastTripWithoutVehicleTag to trip with start timestamp: %d", trip.timestamp);
                preferences.setLastTripWithoutVehicleTag(tripInfo);
            }
        }
    }

    /**
     * Runs speeding detection for the trip. When posted speed limits are enabled, fetches the
     * speed limits for the trip trail from the server and replays the trip data with them.
     *
     * @return Whether speeding detection was completed successfully or not.
     */
    private boolean detectSpeedingEvents(DataStore dataStore, final Trip trip,
                                         boolean fetchSpeedLimits, EmptyMarker marker) {
        // Starts true and turns false only on the speed limit path, when the fetch yields null or
        // the job is cancelled.
        boolean isSpeedingEventsComplete = true;
        SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();

        DeviceSensors sensors = DeviceSensors.create(context);
        boolean overSpeedingEnabled = false;
        // Overspeeding counts as enabled if any selected detector has the OverSpeeding event type.
        for (EnabledEventDetector detector : DetectorSelector.selectDetectors(context, sdkConfig)) {
            if (detector.eventType == DriveEventType.OverSpeeding) {
                overSpeedingEnabled = true;
                break;
            }
        }

        // The device sensor check also has to pass; otherwise the trip goes to the TripSaveTask
        // branch below, which reports completion.
        if (overSpeedingEnabled && SpeedingDetector.isComplete(sensors)) {
            GallevoLogger.logDebugTagged(TAG, "detectSpeedingEvents",
                    "Performing speeding detection for trip: %d", trip.timestamp);

            List<TripTrail> trails =
                    GallevoSdkUtils.getTripTrailsWithEndpoints(dataStore, trip.timestamp,
                            trip.timestampEnd);

            if (!trails.isEmpty()) {
                boolean isKnownSpeedingEvent = false;
                // isKnownSpeedingEvent becomes true when cdetectorlibJNI.sbbbf9d0 returns true for
                // the id of any overspeeding detector.
                for (EnabledEventDetector detector : DetectorSelector.selectDetectors(context, sdkConfig)) {
                    if (detector.eventType != DriveEventType.OverSpeeding) {
                        continue;
                    }
                    String[] eventNames = EventUtils.supportedEventNames;
                    if (cdetectorlibJNI.sbbbf9d0(detector.eventDetectorId)) {
                        isKnownSpeedingEvent = true;
                        break;
                    }
                }
                if (!isKnownSpeedingEvent) {
                    GallevoLogger.logDebugTagged(TAG, "detectSpeedingEvents", "Posted speed limit is not " +
                            "enabled in sdk config");
                    // With no such detector, the trip is replayed without speed limits in a
                    // blocking dispatch and the phase counts as complete.
                    GallevoHandlerDispatcher.getInstance(context).runBlocking(new ReplayWithoutSpeedLimitsTask(this, dataStore, trip));
                } else {
                    if (!job.isCancelled()) {
                        // When the caller passes fetchSpeedLimits false, the data is null and the
                        // phase is reported incomplete, so it is retried on later runs.
                        byte[] fetchedSpeedLimitData =
                                fetchSpeedLimits ? getSpeedLimits(context, job, dataStore, trip, trails) : null;
                        if (fetchedSpeedLimitData != null) {
                            GallevoLogger.logDebugTagged(TAG, "detectSpeedingEvents",
                                    "Data fetched for speed limit query points");
                            // Fetched data, including an empty array from a no-content response,
                            // is handed to TripUploadRunnable on HandlerHolder, and the method
                            // returns true without waiting for it.
                            HandlerHolder.postWithContext(context, new TripUploadRunnable(this, fetchedSpeedLimitData, dataStore, trip));
                        } else {
                            isSpeedingEventsComplete = false;
                        }
                    } else {
                        isSpeedingEventsComplete = false;
                    }
                }
            } else {
                GallevoLogger.logDebugTagged(TAG, "detectSpeedingEvents", "No trip trail " +
                        "point found");
                // A trip with no trail points is passed to TripSaveTask in a blocking dispatch and
                // counts as complete.
                GallevoHandlerDispatcher.getInstance(context).runBlocking(new TripSaveTask(this, dataStore, trip));
            }
        } else {
            GallevoLogger.logDebugTagged(TAG, "detectSpeedingEvents", "Overspeeding is not " +
                    "enabled in event detection sdk config");
            GallevoHandlerDispatcher.getInstance(context).runBlocking(new TripSaveTask(this, dataStore, trip));
        }

        return isSpeedingEventsComplete;
    }

    /**
     * Requests the posted speed limits for the trip trail from the server.
     *
     * @return The response body, an empty array if no data is available, or null on failure.
     */
    private byte[] getSpeedLimits(Context context, Job job, DataStore dataStore, Trip trip,
                                  List<TripTrail> trails) {
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        String sdkKey = preferences.getGallevoConfiguration().getSdkKey();
        try {
            // The request body carries the trip start timestamp, driver id, query points and the
            // full trail.
            JSONObject request = new JSONObject();
            request.put("timestamp", trip.timestamp);
            request.put("driver_id", preferences.getDriverId());
            List<SpeedLimitQueryPoint> queryPoints = GallevoSdkUtils.getSpeedLimitQueryPoints(dataStore,
                    trip.timestamp, trip.timestampEnd, trails);
            JSONArray queryPointsJson = new JSONArray();
            for (SpeedLimitQueryPoint queryPoint : queryPoints) {
                JSONObject queryPointJson;
                try {
                    queryPointJson = new JSONObject();
                    queryPointJson.put("latitude", queryPoint.latitude);
                    queryPointJson.put("longitude", queryPoint.longitude);
                    queryPointJson.put("speed_limit_begin_timestamp", queryPoint.speedLimitBeginTimestamp);
                    queryPointJson.put("course", queryPoint.course);
                    queryPointJson.put("raw_speed", queryPoint.rawSpeed);
                } catch (JSONException e) {
                    // A point whose fields fail to serialize is passed to put as null instead of
                    // aborting the whole request.
                    queryPointJson = null;
                }
                queryPointsJson.put(queryPointJson);
            }
            request.put("speed_limit_query_points", queryPointsJson);
            JSONArray trailJson = new JSONArray();
            for (TripTrail trail : trails) {
                trailJson.put(trail.toJson());
            }
            request.put("trail", trailJson);
            // up to three attempts while the job is not cancelled
            for (int attempt = 0; attempt < 3 && !job.isCancelled(); attempt++) {
                HttpResponse response = HttpFunctions.postJson("speedLimit", context,
                        "/v2/posted_speed_limit", request, sdkKey);
                if (response.statusCode == HttpURLConnection.HTTP_OK) {
                    return response.body;
                }
                if (response.statusCode == HttpURLConnection.HTTP_NO_CONTENT || response.statusCode == 99) {
                    return new byte[0];
                }
            }
            return null;
        } catch (JSONException e) {
            GallevoLogger.logError("SpeedLimitFetcher", "getSpeedLimits",
                    "getSpeedLimit error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the limit payload as a data point keyed by the trip start only when it is non-null,
     * then always replays with speeding detection on.
     */
    void onSpeedLimitFetched(byte[] speedLimitData, DataStore dataStore, Trip trip) {
        if (speedLimitData != null) {
            dataStore.saveSpeedLimitDataPoint(new SpeedLimitDataPoint(trip.timestamp, speedLimitData));
        }

        replayDataToTripProcessor(dataStore, trip, speedLimitData, true);
    }

    /**
     * Replays the trip's stored GPS and motion data through a new processor to produce speeding
     * events and, when enabled, the PGR distance. With both off, it sets pgrDistance to -1 and
     * creates nothing.
     */
    void replayDataToTripProcessor(
            DataStore dataStore, Trip trip, byte[] speedLimitData, boolean isSpeedingDetectionOn) {
        boolean isPgrAnalysisOn = isPgrAnalysisEnabled();

        if (!isSpeedingDetectionOn && !isPgrAnalysisOn) {
            trip.pgrDistance = -1.0;
            return;
        }

        GallevoLogger.logDebugTagged(TAG, "replayDataToTripProcessor", "Replaying data for post trip analysis");

        tripProcessor = SignDetectionManager.create(dataStore, TrackerCore.getInstance(context).getSessionManager(), context);

        if (isSpeedingDetectionOn) {
            SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
            // These locals shadow the fields of the same names and hold the same values for the
            // EventManager construction.
            Context context = this.context;
            SignDetectionManager tripProcessor = this.tripProcessor;
            replayer =
                    new EventManager(context, dataStore,
                            LocalBroadcastManager.getInstance(context), sdkConfig, tripProcessor);
            // Speeding detection starts from the trip start timestamp with the supplied payload,
            // which may be null or empty.
            replayer.startSpeedingEventDetection(speedLimitData, trip.timestamp);

            List<EnabledEventDetector> detectors = DetectorSelector.selectDetectors(this.context, sdkConfig);
            // Ids treated as known speeding detectors: three returned by native calls plus the
            // literal sdk_speeding_v1.
            ArrayList<String> knownSpeedingDetectors = new ArrayList<>();
            knownSpeedingDetectors.add(cdetectorlibJNI.s870f0a4());
            knownSpeedingDetectors.add(cdetectorlibJNI.s103131b());
            knownSpeedingDetectors.add(cdetectorlibJNI.s2aade0e());
            knownSpeedingDetectors.add("sdk_speeding_v1");

            // Motion data is replayed when an overspeeding detector is not one of the listed names
            boolean needsMotionData = false;
            detectorLoop:
            for (EnabledEventDetector detector : detectors) {
                if (detector.eventType != DriveEventType.OverSpeeding) {
                    continue;
                }
                if (!knownSpeedingDetectors.contains(detector.eventDetectorId)) {
                    needsMotionData = true;
                    break detectorLoop;
                }
            }
            if (needsMotionData) {
                motionFetcher = new DatastoreIterator<>(dataStore, Motion.class, trip.timestamp,
                        trip.timestampEnd, 2000);
            }
            // The GPS reader is always created when speeding detection is on.
            gpsFetcher = new GpsIterator<>(dataStore, trip.timestamp, trip.timestampEnd, 2000,
                    false, HighFreqGps.class);
        }

        // PGR tracking needs both readers, so it creates whichever one the speeding branch did
        // not.
        if (isPgrAnalysisOn) {
            if (gpsFetcher == null) {
                gpsFetcher = new GpsIterator<>(dataStore, trip.timestamp, trip.timestampEnd, 2000,
                        false, HighFreqGps.class);
            }
            if (motionFetcher == null) {
                motionFetcher = new DatastoreIterator<>(dataStore, Motion.class, trip.timestamp,
                        trip.timestampEnd, 2000);
            }
            tripProcessor.startPgrTracking();
        }

        if (isSpeedingDetectionOn || isPgrAnalysisOn) {
            tripProcessor.startTrip(
                trip.timestamp, trip.tripStartReason, null, false, false, false);
            List<SensorEventHandler> listeners = Collections.emptyList();
            SensorDataProcessor dataDispatcher = new SensorEventDispatcher(null, tripProcessor, listeners);
            // The replaying flag is true only while process runs and is reset before endTrip.
            tripProcessor.setReplaying(true);
            // Sources passed as null are not replayed; motionFetcher is null here when no reader
            // was needed.
            dataDispatcher.process(null, motionFetcher, null, gpsFetcher);
            tripProcessor.setReplaying(false);
            GpsIterator<HighFreqGps> highFreqGpsIterator = gpsFetcher;
            // The reader's current point after the replay becomes the last fix handed to endTrip,
            // together with the parsed trip end reason.
            HighFreqGps lastGps = (highFreqGpsIterator != null) ? highFreqGpsIterator.getCurrent() : null;
            tripProcessor.endTrip(trip.timestampEnd, lastGps, GallevoSdkUtils.parseTripEndReason(trip.tripEndReason));
        }

        // Example: a trip distance of 10000 with fraction 0.25 gives 2500. A fraction strictly
        // between -1 and 0 is logged, and any negative fraction, -1 included, leaves -1.
        double pgrDistance = -1.0;
        if (isPgrAnalysisOn) {
            double fraction = tripProcessor.getPgrStats().getFraction();
            if (fraction < 0.0 && fraction > -1.0) {
                GallevoLogger.logDebugTagged(TAG, "computePgrDistance", "Unexpected pgr fraction value %f", fraction);
            }
            // a negative fraction leaves the distance at -1
            if (!(fraction < 0.0)) {
                pgrDistance = trip.distance * fraction;
            }
        }

        // Set on the trip object only; this method does not save the trip.
        trip.pgrDistance = pgrDistance;

        if (isPgrAnalysisOn) {
            // PGR tracking stops only after its stats have been read, and the replayer stops at
            // the trip end after that.
            tripProcessor.stopPgrTracking();
        }

        if (isSpeedingDetectionOn) {
            replayer.stop(trip.timestampEnd);
        }
    }

    /**
     * PGR is on only when misc.computePgrDistance is Boolean.TRUE and collection is enabled; a
     * missing config, missing misc or null flag all count as off.
     */
    private boolean isPgrAnalysisEnabled() {
        SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
        MiscSdkConfig misc = sdkConfig == null ? null : sdkConfig.misc;
        return (misc != null && Boolean.TRUE.equals(misc.computePgrDistance) && SdkHelpers.isCollectionEnabled(sharedPrefs.getSdkConfig()));
    }

    /**
     * Read-modify-write of the status object. A phase already listed is not appended again, and
     * preferences are written only when a new name is added.
     */
    private void markPhaseComplete(long tripTimestamp, String phase) {
        String tripTimestampString = String.valueOf(tripTimestamp);
        try {
            JSONObject analysisStatus = sharedPrefs.getPostTripAnalysisStatus();
            JSONArray completedPhases = new JSONArray();

            if (analysisStatus.has(tripTimestampString)) {
                completedPhases = analysisStatus.getJSONArray(tripTimestampString);
            }

            boolean isAlreadyComplete = false;
            for (int i = 0; i < completedPhases.length(); i++) {
                if (phase.equals(completedPhases.getString(i))) {
                    isAlreadyComplete = true;
                }
            }

            if (!isAlreadyComplete) {
                completedPhases.put(phase);
                analysisStatus.put(tripTimestampString, completedPhases);
                sharedPrefs.setPostTripAnalysisStatus(analysisStatus);
            }
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged(TAG, "updatePostTripAnalysisPhaseAsComplete", "JSON " +
                    "Exception while updating post trip analysis status for %s phase for trip " +
                    "with timestamp %s: %s", phase, tripTimestampString, e.getMessage());
        }
    }

    /**
     * Removes the trip's whole entry, so every recorded phase is forgotten at once; when there is
     * no entry, preferences are not written.
     */
    static void clearAnalysisStatus(PostTripAnalyzer postTripAnalyzer, long tripTimetamp) {
        String tripTimestampString = null;
        try {
            JSONObject analysisStatus = postTripAnalyzer.sharedPrefs.getPostTripAnalysisStatus();
            tripTimestampString = String.valueOf(tripTimetamp);
            if (analysisStatus.has(tripTimestampString)) {
                analysisStatus.remove(tripTimestampString);
                postTripAnalyzer.sharedPrefs.setPostTripAnalysisStatus(analysisStatus);
            }
        } catch (JSONException e) {
            GallevoLogger.logError(TAG, "clearAnalysisStatus", "Unable to remove post trip analysis status from shared " +
                    "preferences for trip with timestamp: " + tripTimetamp + ": " + e.getMessage());
        }
    }

    /**
     * The state is set to analyzed before scoring and saving, so the saved trip carries it.
     * Latency is now minus trip end; e.g. an end at T finished at T plus 90000 ms logs 90000. The
     * trip detail callback runs last.
     */
    static void finishAnalysis(PostTripAnalyzer postTripAnalyzer, DataStore dataStore, Trip trip) {
        trip.state = Trip.TripState.ANALYZED;
        GallevoSdkUtils.calculateAndStoreTripScore(postTripAnalyzer.context, trip, dataStore);
        dataStore.updateTrip(trip);
        String driverId = GallevoPreferences.getInstance(postTripAnalyzer.context).getDriverId();
        TrackerCore
                .getInstance(postTripAnalyzer.context)
                .getConfigManager()
                .logTripLong("tripAnalysisLatency",
                        ClockUtil.currentTimeMillis() - trip.timestampEnd);
        SdkCallbackDispatcher.onTripDetail(postTripAnalyzer.context, trip, driverId);
    }
}
