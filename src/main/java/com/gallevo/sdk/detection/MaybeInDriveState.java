/*
 * Keeps the trip state machine in a tentative phase after a trip trigger, and uses GPS,
 * high-frequency GPS, activity and motion events to choose IN_DRIVE, END or MANUAL_DRIVE. The
 * constructor picks one of two tests: a displacement test over the first two minutes, or a count
 * of fast GPS points with a timeout just past two minutes. Every handler measures elapsed time
 * from enterTimeMillis and stores an exitReason before it leaves. onEnter runs once the machine is
 * in another state and reports that reason, the time spent and the GPS count in a local broadcast.
 * The first GPS point, or an activity with high in-vehicle confidence, starts a tentative trip in
 * the TripManager.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.concurrent.TimeUnit;

public class MaybeInDriveState extends TripMachineState {
    /**
     * Set when the object is built. It is the reference for the two-minute windows, the 125-second
     * timeout, the 25-second movement check and the reported time spent.
     */
    private long enterTimeMillis = ClockUtil.currentTimeMillis();
    private TripStartInfo activityResult;
    private int gpsCount;
    /**
     * Guards recordMaybeTripStart so the tentative start is stored at most once per instance.
     * onMotion ignores walking until this is set.
     */
    private boolean maybeTripStartRecorded = false;
    private boolean tripStartLocationLogged = false;
    private Context context;

    /**
     * Cumulative rather than consecutive: slow points between fast ones do not reset it.
     */
    private int fastPointCount =0;
    private final double speedThreshold;
    private final  int minSpeedPoints;
    /**
     * True selects the displacement test and false selects the fast-point test. It is assigned
     * only in the constructor.
     */
    private boolean displacementCheckStarted;

    private int movingPointCount = 0;
    /**
     * Endpoints of the displacement, taken from high-frequency fixes with horizontal accuracy
     * below 60.
     */
    private HighFreqGps firstGps = null;
    private HighFreqGps lastGps = null;
    /**
     * Stays TEARDOWN unless a handler records why the state is being left.
     */
    private DriveDetectionReason exitReason = DriveDetectionReason.TEARDOWN;
    private TripManager tripManager;

    public MaybeInDriveState(
            TripStateMachine tripStateMachine,
            Context context,
            TripStartInfo activityResult, TripManager tripManager) {
        super(DriveState.MAYBE_IN_DRIVE, tripStateMachine, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
        this.context = context;
        this.gpsCount = 0;
        this.activityResult = activityResult;
        this.tripManager = tripManager;
        GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
        // These defaults apply to triggers that are not activity transitions, and also when the
        // block below throws, because the caught exception is ignored and these locals are still
        // copied into the final fields.
        double speedThreshold = 4.0;
        int minSpeedPoints = 3;


        try {

            if(activityResult.getType() == TripStartTrigger.GoogleActivityTransition
                    || activityResult.getType() == TripStartTrigger.HmsActivityTransition) {
                RecognizedActivity lastActivity = gallevoPreferences.getLastActivity();
                RecognizedActivity lastHmsActivity = gallevoPreferences.getLastHmsActivity();

                // Entries whose activity text contains the transition marker are discarded, so
                // only non-transition recognitions can count as evidence.
                if(lastActivity!=null && lastActivity.activity.contains("gmsTransition")){
                    lastActivity = null;
                }

                if(lastHmsActivity!=null && lastHmsActivity.activity.contains("hmsTransition")){
                    lastHmsActivity = null;
                }
                RecognizedActivity lastHighConfidenceActivity = null;
                if(lastActivity == null && lastHmsActivity == null) {
                    lastHighConfidenceActivity = null;
                } else {
                    if(lastActivity == null) {
                        lastHighConfidenceActivity = lastHmsActivity;
                    } else {
                        // When both entries exist, the later timestamp wins. On equal timestamps
                        // the HMS entry is chosen, because the comparison is strict.
                        lastHighConfidenceActivity = lastHmsActivity == null ? lastActivity :
                                lastActivity.timestamp > lastHmsActivity.timestamp ? lastActivity : lastHmsActivity;
                    }
                }

                // Example: an entry 90 seconds before entry time with in-vehicle confidence 55
                // selects the fast-point test. An entry 3 minutes old, or one with confidence 40,
                // selects the displacement test.
                boolean fromHighConfidence = lastHighConfidenceActivity != null &&
                        (enterTimeMillis - getActivityTimestamp(lastHighConfidenceActivity)) <=
                                TimeUnit.MINUTES.toMillis(2)
                        && lastHighConfidenceActivity.getInVehicleConfidence() >= 48;

                if(!fromHighConfidence) {
                    displacementCheckStarted = true;
                    GallevoLogger.logDebug("MaybeInDriveState: computing displacement from start");

                } else {
                    GallevoLogger.logDebug("MaybeInDriveState: checking for for high speed gps points");
                    GallevoLogger.logDebug("last high confidence activity: " + lastHighConfidenceActivity);
                }

                // The configured speed threshold and point count replace the defaults only on this
                // path.
                ActivityTransitionConfig autoDetectConfig = SdkHelpers.getTripSettings(gallevoPreferences.getSdkConfig());
                speedThreshold = autoDetectConfig.inDriveSpeedThresholdMps;
                minSpeedPoints = autoDetectConfig.inDriveSpeedThresholdCount;
            }

        }catch(Exception ignored){

        }
        this.speedThreshold = speedThreshold;
        this.minSpeedPoints = minSpeedPoints;
    }


    /**
     * Compares the haversine distance between firstGps and lastGps with 61.304. A larger distance
     * gives IN_DRIVE and anything else gives END; for example, 80 goes to IN_DRIVE and 40 goes to
     * END. If only one accurate fix arrived, lastGps is still null and the result is END with
     * NO_GPS_TO_COMPUTE_DISPLACEMENT.
     */
    private DriveState computeDisplacementState() {
        if(this.firstGps!=null && this.lastGps!=null){
            double displacement = GallevoSdkUtils.haversineDistanceMeters(firstGps.latitude, firstGps.longitude, this.lastGps.latitude, this.lastGps.longitude);
            if(displacement> 61.304){
                this.exitReason = DriveDetectionReason.DRIVE_STARTS_POST_DISPLACEMENT_CHECK;
                GallevoLogger.logDebugTagged(
                        "MaybeInDriveState",
                        "stateAfterDisplacementCheck",
                        String.format("Displacement from start : %s, Transitioning to IN_DRIVE", displacement)
                );
                return DriveState.IN_DRIVE;
            } else {
                this.exitReason = DriveDetectionReason.DRIVE_ENDS_POST_DISPLACEMENT_CHECK;
                GallevoLogger.logDebugTagged(
                        "MaybeInDriveState",
                        "stateAfterDisplacementCheck",
                        String.format("Displacement from start : %s, Transitioning to END", displacement)
                );
                return DriveState.END;
            }
        }else{
            this.exitReason = DriveDetectionReason.NO_GPS_TO_COMPUTE_DISPLACEMENT;
            return DriveState.END;
        }
    }

    @Override
    public DriveState onGps(GPS gps) {
        gpsCount++;
        // The first GPS point records the tentative trip start, and the first fix is stored as the
        // trip start location in the shared metadata.
        recordMaybeTripStart(gps.timestamp);
        if (!tripStartLocationLogged) {
            super.context.metadata.set("kTripStartLocation", gps);
            tripStartLocationLogged = true;
        }
        // The TripManager checks run on every point before any timing test, in this order: invalid
        // trip, walking, low displacement. The first check that holds sets the exit reason.
        if (!stateHandler.tripManager.isValidTrip()) {
            this.exitReason = DriveDetectionReason.NOT_VALID;
            return DriveState.END;
        }
        if (stateHandler.tripManager.isWalkingDetected()) {
            this.exitReason = DriveDetectionReason.WALKING;
            return DriveState.END;
        }
        if (stateHandler.tripManager.hasLowDisplacement()) {
            this.exitReason = DriveDetectionReason.LOW_DISPLACEMENT;
            return DriveState.END;
        }



        if(this.displacementCheckStarted){
            // In the displacement test, the first point at or after two minutes triggers the
            // evaluation. Earlier points fall through to the movement check below.
            if(gps.timestamp - this.enterTimeMillis>=2L*60L*1000L) {
                return computeDisplacementState();
            }
        } else {
            // In the fast-point test, a point more than 125 seconds after entry gives TIMEOUT
            // before its speed is counted.
            if(gps.timestamp - this.enterTimeMillis> 2L*60L*1000L + 5000L){
                this.exitReason = DriveDetectionReason.TIMEOUT;
                return DriveState.END;
            }
            // Only a fast point can complete the required count.
            if(gps.estimatedSpeed >=speedThreshold && ++fastPointCount>=this.minSpeedPoints){
                // Reached on the minSpeedPoints-th fast point, because the counter increments only
                // when the speed test passes. With defaults 4.0 and 3, speeds 5, 2, 6, 4.5 get
                // here on the fourth point.
                this.exitReason = DriveDetectionReason.AUTO_DRIVE_STARTS;
                return DriveState.IN_DRIVE;
            }
        }

        // Counted under both tests, so the no-movement exit below applies whichever test is
        // running.
        if(gps.estimatedSpeed >= 1.0){
            movingPointCount+=1;
        }


        // The first point after 25 seconds ends the state unless that point or an earlier one
        // reached 1.0.
        if(movingPointCount<1 && gps.timestamp - this.enterTimeMillis> 25000L){
            this.exitReason = DriveDetectionReason.NO_SPEED_POINT_GR_MIN_SPEED_THRESHOLD;
            return DriveState.END;
        }

        return super.context.state;
    }

    @Override
    public DriveState onActivity(RecognizedActivity activity) {

        // Activity events apply the same time limits using generatedAtTimestamp, so an activity
        // can settle the state even when no GPS arrives.
        if(this.displacementCheckStarted){
            if(activity.generatedAtTimestamp - this.enterTimeMillis>=2L*60L*1000L) {
                return computeDisplacementState();
            }
        } else {
            if(activity.generatedAtTimestamp - this.enterTimeMillis> 2L*60L*1000L + 5000L){
                this.exitReason = DriveDetectionReason.TIMEOUT;
                return DriveState.END;
            }
        }

        // A confidence of 90 or more is enough to record the tentative start before any GPS point.
        if(activity.getInVehicleConfidence() >= 90) {
            recordMaybeTripStart(activity.generatedAtTimestamp);
        }

        PhysicalActivityRecord mostProbableActivity = activity.getMostProbableActivity();

        // A most probable activity of FOOT with confidence above 50 ends the state; exactly 50
        // does not.
        if (PhysicalActivityRecord.ActivityType.FOOT == mostProbableActivity.getType()
                && mostProbableActivity.getConfidence() > 50) {
            this.exitReason = DriveDetectionReason.WALKING_ACTIVITY;
            return DriveState.END;
        }

        return super.context.state;
    }

    @Override
    public DriveState handleMaxTripTime() {
        return super.context.state;
    }

    @Override
    public DriveState onHighFreqGps(HighFreqGps highFreqGps) {
        if(displacementCheckStarted){
            // The first accepted fix becomes the start point. Later accepted fixes up to exactly
            // two minutes overwrite the end point, so the result is start-to-latest distance, not
            // path length.
            if(highFreqGps.horizontalAccuracy<60){
                if(this.firstGps==null){
                    this.firstGps = highFreqGps;
                } else if(highFreqGps.timestamp-this.enterTimeMillis<=2L*60L*1000L) {
                    this.lastGps = highFreqGps;
                }
            }
            // Checked after the fix is stored, so a fix at exactly two minutes is both recorded
            // and used.
            if(highFreqGps.timestamp - this.enterTimeMillis>=2L*60L*1000L) {
                return computeDisplacementState();
            }

        } else {
            // Under the fast-point test, high-frequency fixes only drive the 125-second timeout.
            if(highFreqGps.timestamp - this.enterTimeMillis> 2L*60L*1000L + 5000L){
                this.exitReason = DriveDetectionReason.TIMEOUT;
                return DriveState.END;
            }
        }

        return super.context.state;
    }

    @Override
    public DriveState onMotion(Motion recognizedMotion) {
        // Walking reported by the TripManager ends the state only once the tentative start exists.
        if (maybeTripStartRecorded && stateHandler.tripManager.isWalkingDetected()) {
            this.exitReason = DriveDetectionReason.WALKING;
            return DriveState.END;
        }

        if(displacementCheckStarted){
            if(recognizedMotion.timestamp - this.enterTimeMillis>=2L*60L*1000L) {
                return computeDisplacementState();
            }
        } else {
            if(recognizedMotion.timestamp - this.enterTimeMillis> 2L*60L*1000L + 5000L){
                this.exitReason = DriveDetectionReason.TIMEOUT;
                return DriveState.END;
            }
        }


        return super.context.state;
    }

    /**
     * Any detector event, whatever its name, is treated as a manual drive start.
     */
    @Override
    public DriveState onDetectorEvent(String eventName) {
        this.exitReason = DriveDetectionReason.MANUAL_DRIVE_STARTS;
        return DriveState.MANUAL_DRIVE;
    }

    /**
     * Transitions come only from the event handlers, so this keeps the current state.
     */
    @Override
    public DriveState nextState() {
        return super.context.state;
    }

    @Override
    public void onEnterWithContext(StateContext stateContext, TripManager tripManager, Throttle throttle) {
        // Only the state with ordinal 0 starts the trackers; the listed ordinals are not expected here.
        switch (stateContext.state.ordinal()) {
            case 0:
                tripManager.startTrackers();
                tripManager.startSensorScan();
                int reason = stateContext.metadata.getInt("kTripStartReason");
                super.context.metadata.set("kTripStartReason", reason);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                logIllegalTransition(stateContext.state);
                break;
            default:
                break;
        }

        // Reset so the count reported on exit covers only points received in this state.
        gpsCount = 0;
        // Runs on every entry, whichever state the machine came from.
        BeaconScanControl.stopBeaconScan(context);
        GallevoLogger.logDebugTagged("MaybeInDriveState", "onTransitionFrom", "stopBeaconScan method was called from MAYBE_IN_DRIVE state.");
    }

    @Override
    public void onEnter(StateContext stateContext, TripManager tripManager) {
        // Acts only when the new state is not MAYBE_IN_DRIVE, which is when it builds and
        // broadcasts the detection event.
        if (stateContext.state != DriveState.MAYBE_IN_DRIVE) {
            long timeSpent = ClockUtil.currentTimeMillis() - enterTimeMillis;
            // The reason copied in onEnterWithContext is decoded back into a trigger. A missing or
            // unrecognised value falls back to Auto.
            Integer triggerValue = super.context.metadata.getInt("kTripStartReason");
            TripStartTrigger trigger = null;
            if (triggerValue != null) {
                trigger = TripStartTrigger.fromValue(triggerValue);
            }
            if (trigger == null) {
                trigger = TripStartTrigger.Auto;
            }
            // TEARDOWN and END_ON_PAUSE override any stored reason; no handler in this class
            // returns those states.
            if(stateContext.state== DriveState.TEARDOWN){
                exitReason = DriveDetectionReason.TEARDOWN;
            }
            if(stateContext.state== DriveState.END){
                GallevoLogger.logDebugTagged("MaybeInDriveState", "onTransitionOut", "MAYBE_IN_DRIVE exit reason: %s", exitReason.name());
            }
            if(stateContext.state== DriveState.END_ON_PAUSE){
                this.exitReason = DriveDetectionReason.PAUSE;
                GallevoLogger.logDebugTagged("MaybeInDriveState", "onTransitionOut", "MAYBE_IN_DRIVE exit reason: %s", exitReason.name());
            }

            int prevConfidence = -1;
            int currConfidence = -1;
            // Both activities must be present, or else both confidences are reported as -1.
            if (this.activityResult.getPreviousActivity() != null && this.activityResult.getCurrentActivity() != null) {
                prevConfidence = this.activityResult.getPreviousActivity().getInVehicleConfidence();
                currConfidence = this.activityResult.getCurrentActivity().getInVehicleConfidence();
            }
            DetectionEventParcel eventParcel = new DetectionEventParcel(stateContext.state,
                    timeSpent, trigger, gpsCount, this.exitReason.name(), prevConfidence, currConfidence,
                    enterTimeMillis, this.activityResult.getLabel());
            Intent intent = new Intent();
            intent.setAction("in_detection_event");
            intent.putExtra("in_detection_event", eventParcel);
            // LocalBroadcastManager delivers the event only inside the app process, under action
            // and extra key in_detection_event.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            // Every exit except IN_DRIVE and TEARDOWN, including MANUAL_DRIVE and END_ON_PAUSE, is
            // reported as a false detection for GPS usage.
            if (stateContext.state != DriveState.IN_DRIVE && stateContext.state != DriveState.TEARDOWN) {
                GpsUsageEvent.send(
                        context,
                        GpsUsageEvent.UsageState.falseInDetection,
                        /*timeSpent=*/timeSpent,
                        /*tag=*/trigger.name(),
                        /*gpsNum=*/gpsCount);
            }
            gpsCount = 0;
        }
    }

    @Override
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode mode) {
        // Only the mode with ordinal 1 ends the state, with AUTO_DETECTION_OFF; every other mode
        // leaves it unchanged.
        if (mode.ordinal() != 1) {
            return super.context.state;
        }
        this.exitReason = DriveDetectionReason.AUTO_DETECTION_OFF;
        return DriveState.END;
    }

    /**
     * Stores the timestamp in metadata and starts the tentative trip in the constructor's
     * TripManager. Later calls do nothing.
     */
    private void recordMaybeTripStart(long timestamp) {
        if (!maybeTripStartRecorded) {
            super.context.metadata.set("kMaybeTripStartTimestamp", timestamp);
            tripManager.startTripForMaybeInDrive(timestamp);
            maybeTripStartRecorded = true;
        }
    }
}
