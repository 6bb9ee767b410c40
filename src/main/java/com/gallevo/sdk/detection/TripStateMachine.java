/*
 * Routes each input to the current TripMachineState, which answers with the next DriveState or
 * null. Inputs are GPS, high-frequency GPS, motion, recognized activity, detection-mode changes,
 * manual drive requests, the trip-timeout check and the LOCATION_UNAVAILABLE local broadcast.
 * switchUserState turns a different answer into a fresh state from createState, lets the old and
 * new states see each other's contexts, and broadcasts the transition locally. start must run
 * before any input takes effect, while stop and teardown unregister the receiver and clear
 * started. Every method that can change state holds the machine's lock, so transitions happen one
 * at a time.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.SignDetectionManager;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * Holds the current TripMachineState and swaps it for a new object on every DriveState change. Input
 * methods ignore data until start() sets started.
 */
public class TripStateMachine {

  Throttle stateContext;
  /**
   * Returned unchanged by getTimeoutSeconds.
   */
  private static final int MAX_TRIP_TIME_MINUTES = 300;
  private TripManager settings;
  /**
   * Set last in start and cleared by stop and teardown; inputs that arrive while it is false are
   * dropped.
   */
  private boolean started = false;
  public TripMachineState currentState;
  public SignDetectionManager tripManager;
  GallevoDriveDetectionMode detectionMode;
  ReceiverBase receiver;
  private Context context;
  private ConfigStub timeouts;
  private TripStartInfo startInfo;
  private Long stopTime;


  /**
   * The LOCATION_UNAVAILABLE receiver is registered here, before start, so broadcasts can arrive
   * early; its started check ignores them.
   */
  public TripStateMachine(final GallevoDriveDetectionMode gallevoDriveDetectionMode, final TripManager configuration, final GallevoScheduler scheduler, SignDetectionManager tripManager, Context context) {

    this.settings = configuration;
    this.stateContext = new Throttle(this);
    this.detectionMode = gallevoDriveDetectionMode;
    this.tripManager = tripManager;
    this.context = context;
    this.timeouts = new ConfigStub();

    registerLocationUnavailableReceiver(context);

  }

  /**
   * Reads state without taking the lock, and returns the stored timestamp only when started and
   * the current state is MAYBE_IN_DRIVE; otherwise it returns null.
   */
  public Long getMaybeTripStartTimestamp(){
    if((started ? currentState.context.state : null) == DriveState.MAYBE_IN_DRIVE){
      return currentState.context.metadata.getLong(TripConstants.kMaybeTripStartTimestamp);
    }else{
      return null;
    }
  }

  /**
   * Lets the current state react to the maximum trip time and applies the result. It then reads
   * the state that is now current and returns true only if that state is END.
   */
  public boolean processTripTimeout() {
    DriveState oldState;
    synchronized (this){
      if (!started) {
        GallevoLogger.logDebugTagged("TripStateMachine", "processTripTimeout",
                "TripStateMachine not started. Could not process the timed out trip.");
        return false;
      }
      final DriveState driveState = currentState.handleMaxTripTime();
      switchUserState(driveState, null);
      oldState = currentState.context.state;
    }

    return oldState == DriveState.END;
  }


  public  synchronized void stop(){

    receiver.unregister(LocalBroadcastManager.getInstance(context));
    this.receiver = null;
    this.started = false;
    // Recorded with ClockUtil so getStopTime can report it; currentState is left as it is.
    this.stopTime = ClockUtil.currentTimeMillis();

  }


  public synchronized void stopManualDrive(){
    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "stopManualDrive",
              "TripStateMachine not started");
      return;
    }
    // The current state's nextState decides where a manual stop leads; a null answer leaves the
    // state unchanged.
    final DriveState driveState = currentState.nextState();
    switchUserState(driveState, null);
  }

  public  synchronized void teardown(){

    // The switch to TEARDOWN happens while started is still true and the receiver is still
    // registered; if no state exists yet, switchUserState does nothing.
    switchUserState(DriveState.TEARDOWN, null);
    this.receiver.unregister(LocalBroadcastManager.getInstance(context));
    this.receiver = null;
    this.started = false;

  }

  private void registerLocationUnavailableReceiver(Context context){
    this.receiver = new ReceiverBase() {
      @Override
      public void onEvent(Context context, Intent intent) {
        // Acts only after start; transitionTo takes the machine's lock, so this cannot interleave
        // with other inputs.
        if (!started) return;
        transitionTo(DriveState.END);
      }
    };

    IntentFilter filter = new IntentFilter();
    filter.addAction("com.gallevo.sdk.LOCATION_UNAVAILABLE");
    this.receiver.register(LocalBroadcastManager.getInstance(context), filter);
  }


  /**
   * Does nothing for a null or unchanged state, or before the first state exists. Otherwise the
   * old state's onEnter receives the new context, then the new state's onEnterWithContext receives
   * the old one, in that order, before listeners get the broadcast.
   */
  private void switchUserState(DriveState newState, String bundle) {
    if(newState == null) return;
    TripMachineState oldState = currentState;


    if(oldState != null  &&
            oldState.context.state != null &&
            oldState.context.state != newState ) {
      GallevoLogger.logDebugTagged("TripStateMachine","switchUserState", "UserState changing from " + currentState.context.state.name() + " to " + newState.name());
      currentState = createState(newState, bundle);
      oldState.onEnter(currentState.context, settings);
      currentState.onEnterWithContext(oldState.context, settings, stateContext);

      DriveState fromState = oldState.context.state;
      DriveState toState = currentState.context.state;

      // Listeners filter on this action string and read the StateTransition from the extra of the
      // same name.
      StateTransition transition = new StateTransition(fromState, toState);
      Intent intent = new Intent();

      intent.setAction("trip_state_machine_transition_event");
      intent.putExtra("trip_state_machine_transition_event", transition);


      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

  }


  /**
   * startInfo is saved before createState because MaybeInDriveState takes it in its constructor.
   * The requested state is entered from a START context that carries the start reason, and started
   * is set only after onEnterWithContext returns.
   */
  public synchronized void start(DriveState state, String bundle, TripStartInfo ar){

    TripMachineState.StateContext initialStateContext = new TripMachineState.StateContext();
    initialStateContext.state = DriveState.START;
    initialStateContext.metadata.set(TripConstants.kTripStartReason, ar.getType().value);
    GallevoLogger.logDebugTagged("TripStateMachine", "start", "UserState starting with %s", state.name());
    this.startInfo = ar;
    currentState = createState(state, bundle);
    currentState.onEnterWithContext(initialStateContext, settings, stateContext);
    started = true;

  }

  public synchronized void processRecognizedActivity(RecognizedActivity ra){

    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "processRecognizedActivity",
              "TripStateMachine not started");
      return;
    }else{
      // Activity generated more than 120000 ms before now, such as one from 150 s ago, is ignored.
      long acceptableDiff = 2 * 60 * 1000; /* 2 minutes */
      if (ClockUtil.currentTimeMillis() - ra.generatedAtTimestamp > acceptableDiff) {
        return;
      }
      switchUserState(currentState.onActivity(ra), null);
    }

  }

  public synchronized void processGPS(GPS gps){

    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "processGPS", "TripStateMachine not started");
      return;
    }

    DriveState newState = currentState.onGps(gps);
    switchUserState(newState, null);

  }

  public synchronized void processMotion(Motion motion){

    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "processMotion", "TripStateMachine not started");
      return;
    }
    DriveState newState = currentState.onMotion(motion);
    switchUserState(newState, null);
  }

  public synchronized void processHighFreqGPS(HighFreqGps highFreqGps) {
    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "processHighFreqGPS",
              "TripStateMachine not started");
      return;
    }
    DriveState newState = currentState.onHighFreqGps(highFreqGps);
    switchUserState(newState, null);
  }


  /**
   * Only a change of mode is stored and, when started, passed on to the current state, which may
   * answer with a new DriveState.
   */
  public synchronized void setDetectionMode(GallevoDriveDetectionMode detectionMode) {
    if (detectionMode != this.detectionMode) {
      this.detectionMode = detectionMode;
      if (this.started) {
        DriveState newState = currentState.onDriveDetectionMode(currentState.stateHandler
                .detectionMode);
        switchUserState(newState, null);
      }
    }
  }

  public synchronized void startManualDrive(String bundle) {
    if (!started) {
      GallevoLogger.logDebugTagged("TripStateMachine", "startManualDrive",
              "TripStateMachine not started");
      return;
    }
    // The bundle goes to both the state's onDetectorEvent and switchUserState, so a MANUAL_DRIVE
    // state is built with it.
    DriveState newState = currentState.onDetectorEvent(bundle);
    switchUserState(newState, bundle);
  }

  /**
   * Synchronized; the LOCATION_UNAVAILABLE receiver calls this directly.
   */
  public synchronized void transitionTo(DriveState state) {
    this.switchUserState(state, null);
  }


  /** When the machine was last stopped, or null if it has not been. */
  public synchronized Long getStopTime() {
    return stopTime;
  }

  public int getTimeoutSeconds() {
    return MAX_TRIP_TIME_MINUTES;
  }


  /**
   * Factory method of User States.
   *
   * @param state The newState to be generated.
   * @return The created newState or null for an unsupported state.
   */
  private TripMachineState createState(DriveState state, String logString) {
    // Every call builds a new object; logString reaches only ManualDriveState, startInfo only
    // MaybeInDriveState, and settings only those two.
    switch (state) {
      case START:
        return new TripStartDetectionState(this);
      case MAYBE_IN_DRIVE:
        return new MaybeInDriveState(this, context, startInfo, settings);
      case PARTIAL_TRIP:
        return new DefaultDriveStateMachine(this);
      case IN_DRIVE:
        return new InDriveTripState(this, stateContext);
      case DRIVE_ENDING:
        return new DriveEndingState(this);
      case DRIVE_ENDING_BY_WALKING:
        return new DriveEndingByWalkingState(this);
      case MANUAL_DRIVE:
        return new ManualDriveState(logString, this, settings);
      case END:
        return new EndState(this);
      case END_ON_PAUSE:
        return new EndOnPauseState(this);
      case TEARDOWN:
        return new TeardownDetectionState(this);

    }

    final IllegalStateException ex = new IllegalStateException("Cannot transition " +
            "to state: " + state.name());
    return null;
  }
}
