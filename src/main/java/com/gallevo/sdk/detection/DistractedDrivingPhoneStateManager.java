/*
 * Samples the screen, keyguard and audio call state on a one-thread executor every intervalMs
 * after start(). It posts a snapshot to the DataStore listener when any sampled flag differs from
 * the previous tick, or when more than minReportIntervalMs has passed since the last periodic
 * report. updateStatus fills the shared builder and the was* fields. StatusReporter reads them on
 * the executor thread, takeSnapshot builds under the manager's monitor, and deliverState runs from
 * a posted Runnable, adds a receipt time and saves. start() must run before stop(), because stop()
 * dereferences updateTask.
 */
package com.gallevo.sdk.detection;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.LoggingScheduledExecutor;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Tracks device state (screen activity, unlock status, call mode status)
 * and updates listener on change or every N ms.
 *
 */
public class DistractedDrivingPhoneStateManager {

  private ScheduledFuture<?> updateTask;
  private DataStore listener;
  private PowerManager powerManager;
  private AudioManager audioManager;
  private KeyguardManager keyguardManager;
  private LoggingScheduledExecutor executor;

  private DistractedDrivingPhoneState.Builder stateBuilder =
      new DistractedDrivingPhoneState.Builder();
  private long intervalMs;
  private long minReportIntervalMs;

  /**
   * Stays -1 until start() sets it, and afterwards marks the last periodic report, not the last
   * change-driven one.
   */
  long lastReportTimestamp = -1;
  boolean wasScreenActive = false;
  boolean wasUnlocked = false;
  boolean wasInCall = false;
  boolean wasHandsFree = false;

  /**
   * Rewritten by every updateStatus call and read straight after it by StatusReporter on the same
   * executor thread.
   */
  boolean stateChanged = false;

  private Context context;

  private DistractedDrivingPhoneStateManager(Context context, DataStore dataStore, long intervalMs,
                                              long minReportIntervalMs) {
    // The application context is kept for posting deliveries, while the system services are
    // fetched from the context that was passed in.
    this.context = context.getApplicationContext();
    this.listener = dataStore;
    this.intervalMs = intervalMs;
    this.minReportIntervalMs = minReportIntervalMs;

    this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // A single thread means each tick's sample and report decision run one after another, never
    // overlapping.
    this.executor = new LoggingScheduledExecutor(1, new NamedThreadFactory("ZDExecService3"));
  }

  /**
   * Samples every 200 ms, with the periodic report gap taken from DriveThresholds.
   */
  static DistractedDrivingPhoneStateManager create(Context context, DataStore dataStore) {
    return new DistractedDrivingPhoneStateManager(context, dataStore,
        200, DriveThresholds.getMinReportIntervalMs());
  }

  /**
   * Each call stamps the builder with the current time, records the four flags and sets
   * stateChanged by comparing them with the previous call's values.
   */
  public void updateStatus() {
    stateBuilder.setTimestamp(ClockUtil.currentTimeMillis());

    // screen activity
    final boolean isInteractive = powerManager.isInteractive();
    stateBuilder.setScreenActiveStatus(isInteractive);

    // unlocked status
    final boolean isUnlocked = !keyguardManager.isKeyguardLocked();
    stateBuilder.setUnlockStatus(isUnlocked);

    // call mode
    final int mode = audioManager.getMode();
    // Both a regular phone call and MODE_IN_COMMUNICATION (for example a VoIP call) count as being
    // in a call.
    final boolean isInCallMode = (mode == AudioManager.MODE_IN_CALL)
        || (mode == AudioManager.MODE_IN_COMMUNICATION);
    stateBuilder.setCallStatus(isInCallMode);

    // call in hands-free mode (speakerphone, bluetooth sco)
    boolean isHandsFree = wasHandsFree;
    if (isInCallMode) {
      isHandsFree = audioManager.isBluetoothScoOn() || audioManager.isSpeakerphoneOn();
      stateBuilder.setHandsFreeStatus(isHandsFree);
    }

    // Example: if only the screen turns on, this tick is true; on the next tick with nothing new,
    // it is false again.
    stateChanged = !(wasUnlocked == isUnlocked
        && wasScreenActive == isInteractive
        && wasInCall == isInCallMode
        && wasHandsFree == isHandsFree
    );

    // Saved after the comparison so the next tick compares against this one; the first call
    // compares against the false defaults, so an unlocked, active screen reports a change on the
    // first tick.
    wasUnlocked = isUnlocked;
    wasScreenActive = isInteractive;
    wasInCall = isInCallMode;
    wasHandsFree = isHandsFree;
  }

  public void start() {
    // Sets the baseline so the first periodic report comes one minReportIntervalMs after start,
    // not on the first tick.
    lastReportTimestamp = ClockUtil.currentTimeMillis();
    // With a fixed delay, each run starts intervalMs after the previous run finishes, and the
    // first run also waits intervalMs.
    updateTask = executor.scheduleWithFixedDelay(new StatusReporter(),
        intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    GallevoLogger.logDebugTagged("DistractedDrivingPhoneStateManager", "start",
        "Started DistractedDrivingPhoneState updates");
  }

  public void stop() {
    // Cancels without interrupting first; any exception from waiting is ignored, and stop goes on
    // to interrupt if needed and shut the executor down.
    updateTask.cancel(false /** interruptIfRunning */);
    try {
      updateTask.get(5, TimeUnit.SECONDS);
    } catch (CancellationException e) {
      // Pass through
    } catch (ExecutionException e) {
      // Pass through
    } catch (InterruptedException e) {
      // Pass through
    } catch (TimeoutException e) {
      // Pass through
    }
    if (!updateTask.isDone()) {
      updateTask.cancel(true /** interruptIfRunning */);
    }
    executor.shutdown();
    GallevoLogger.logDebugTagged("DistractedDrivingPhoneStateManager", "stop",
        "Stopped DistractedDrivingPhoneState updates");
  }

  static DistractedDrivingPhoneState takeSnapshot(DistractedDrivingPhoneStateManager manager) {
    synchronized (manager) {
      // The builder is built while holding the manager's monitor.
      return manager.stateBuilder.build();
    }
  }

  static void deliverState(DistractedDrivingPhoneStateManager manager,
      DistractedDrivingPhoneState state) {
    GallevoSdkUtils.assertOnCurrentLooper();
    // A copy gets the receipt time, so timestamp keeps the sampling time and receivedAt records
    // the time of delivery.
    DistractedDrivingPhoneState stateToDeliver =
        new DistractedDrivingPhoneState.Builder(state)
            .setReceivedAtTimestamp(ClockUtil.currentTimeMillis())
            .build();
    manager.listener.saveDistractedDrivingPhoneState(stateToDeliver);
  }

  private class StatusReporter implements Runnable {

    @Override
    public void run() {
      updateStatus();

      // Strictly greater: with a 60000 ms gap and the last report at 0, a tick stamped 60000 does
      // not report but one stamped 60200 does.
      boolean deliverUpdate = stateBuilder.timestamp - lastReportTimestamp > minReportIntervalMs;

      if (stateChanged || deliverUpdate) {
        // The state object is built now, on the executor thread, so the posted Runnable carries
        // this tick's values rather than reading the builder later.
        final DistractedDrivingPhoneState state =  DistractedDrivingPhoneStateManager
                .takeSnapshot(DistractedDrivingPhoneStateManager.this);

        HandlerHolder.postWithContext(context, new Runnable() {
          @Override
          public void run() {
            DistractedDrivingPhoneStateManager.deliverState(DistractedDrivingPhoneStateManager.this,
                state);
          }
        });
      }

      // Only periodic reports move the baseline, so a change-driven report does not delay the next
      // periodic one.
      if (deliverUpdate) {
        lastReportTimestamp = stateBuilder.timestamp;
      }
    }
  }

}
