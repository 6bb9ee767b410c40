package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;

/**
 * TripMachineState
 *
 * The state interface for any state in the TripStateMachine
 */
public abstract class TripMachineState {

  /**
   * Holder passed between states; metadata is created with it, so it is non-null after
   * construction.
   */
  public static class StateContext {
    public DriveState state;
    public PropertyBag metadata;

    public StateContext() {
      metadata = new PropertyBag();
    }
  }

  /**
   * The TripStateMachine this state belongs to
   */
  protected final TripStateMachine stateHandler;

  protected StateContext context;

  /**
   * Each state gets its own fresh context whose state is the given DriveState; handler is kept as
   * the owning state machine.
   */
  public TripMachineState(DriveState state, TripStateMachine handler, int timeout) {
    context = new StateContext();
    context.state = state;
    stateHandler = handler;
  }

  protected abstract DriveState onDriveDetectionMode(GallevoDriveDetectionMode detectionMode);

  /**
   * Throws NullPointerException for a null activity.
   */
  protected long getActivityTimestamp (RecognizedActivity activity) {
    return activity.generatedAtTimestamp;
  }

  protected void logIllegalTransition (DriveState newState) {
    new IllegalStateException("Illegal TSM state "
          + context.state.name()+ " from "
                                  + newState.name());
  }

  protected void logIllegalState (String msg) {

    new IllegalStateException("Illegal state "
                              + context.state.name() + " msg: " + msg);
  }

  /**
   * Notifies the state that it has been put in control of the state machine.
   */
  public abstract void onEnterWithContext (StateContext ctx,
                                           TripManager manager, Throttle go);

  /**
   * Default onEnter without a throttle.
   */
  public void onEnter (StateContext ctx, TripManager manager) {
    // no op
  }

  /**
   * Returns the state to transition to next.
   */
  public abstract DriveState nextState();

  /**
   * The following functions deal with the various data-stream events. Each
   * returns the state the TripStateMachine should be in afterwards.
   */
  public abstract DriveState onActivity(RecognizedActivity activity);
  public abstract DriveState onGps(GPS gps);
  public abstract DriveState onMotion(Motion mtn);
  public abstract DriveState onHighFreqGps(HighFreqGps hfgps);
  public abstract DriveState onDetectorEvent(String detector);


  /**
   * Records "MaxTripTime" as the trip end reason and returns END.
   */
  public DriveState handleMaxTripTime() {
    // Stored in this state's own context metadata before END is returned.
    context.metadata.set("kTripEndReason", "MaxTripTime");
    return DriveState.END;
  }

}
