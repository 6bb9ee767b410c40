/*
 * Routes locally broadcast sensor points and detection-mode changes to a TripManager according to
 * the intent action. For each point type that is forwarded, the shared clock is first reset to the
 * point's timestamp and then the point is passed on. register subscribes to the same set of
 * actions that onEvent checks.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.DriveEventType;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.ReceiverBase;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

public class DataPointReceiver extends ReceiverBase {

  TripManager tripManager;

  public DataPointReceiver(TripManager tripManager) {
    this.tripManager = tripManager;
  }

  @Override
  public void onEvent(Context context, Intent intent) {
    String action = intent.getAction();

    // Point actions carry their payload under DATA_POINT_EXTRA_KEY; null GPS, motion,
    // high-frequency GPS and phone-state points are dropped before the clock is reset.
    if (action.equals("com.gallevo.sdk.GPS")) {
      GPS gps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (gps == null) {
        return;
      }
      ClockUtil.resetClock(gps.timestamp);
      this.tripManager.processGps(gps);
    } else if (action.equals("com.gallevo.sdk.Motion")) {
      Motion motion = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (motion == null) {
        return;
      }
      ClockUtil.resetClock(motion.timestamp);
      this.tripManager.processMotion(motion);
    } else if (action.equals("com.gallevo.sdk.RecognizedActivity")) {
      RecognizedActivity recognizedActivity =
          intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      ClockUtil.resetClock(recognizedActivity.timestamp);
      this.tripManager.processRecognizedActivity(recognizedActivity);
    } else if (action.equals(EventManager.getActionName(DriveEventType.Accident))) {
      Event event = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      long tripStartTimestamp = intent.getLongExtra("EventTripStartTimestamp", -1);
    } else if (action.equals(EventManager.getActionName(DriveEventType.NearAccident))) {
      Event event = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      long tripStartTimestamp = intent.getLongExtra("EventTripStartTimestamp", -1);
    } else if (action.equals("com.gallevo.sdk.DriveDetectionMode")) {
      // The mode arrives as a Serializable under DRIVE_DETECTION_MODE_EXTRA_KEY and is passed on
      // as it is, including a null value.
      GallevoDriveDetectionMode driveDetectionMode = (GallevoDriveDetectionMode) intent
          .getSerializableExtra("DRIVE_DETECTION_MODE_EXTRA_KEY");
      // The mode change holds the TripManager's monitor, so it cannot run at the same time as
      // other code that synchronizes on the same TripManager.
      synchronized (this.tripManager) {
        this.tripManager.driveEngine.setDetectionMode(driveDetectionMode);
      }
    } else if (action.equals("com.gallevo.sdk.HighFreqGps")) {
      HighFreqGps highFreqGps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (highFreqGps == null) {
        GallevoLogger.logDebugTagged("DataPointReceiver", "onHandleIntent",
            "Received null high freq gps point in DataPointReceiver");
        return;
      }
      ClockUtil.resetClock(highFreqGps.timestamp);
      this.tripManager.processHighFreqGps(highFreqGps);
    } else if (action.equals("com.gallevo.sdk.DistractedDrivingPhoneState")) {
      DistractedDrivingPhoneState distractedDrivingPhoneState = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (distractedDrivingPhoneState == null) {
        return;
      }
      ClockUtil.resetClock(distractedDrivingPhoneState.timestamp);
      this.tripManager.processDistractedDrivingPhoneState(distractedDrivingPhoneState);
    }
  }

  /**
   * Registers for eight actions. The accident and near-accident action names come from
   * EventManager.getActionName, which also produces the actions that AccidentEventHandler
   * broadcasts.
   */
  public void register(LocalBroadcastManager broadcastManager) {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.gallevo.sdk.GPS");
    filter.addAction("com.gallevo.sdk.Motion");
    filter.addAction("com.gallevo.sdk.DistractedDrivingPhoneState");
    filter.addAction(EventManager.getActionName(DriveEventType.Accident));
    filter.addAction(EventManager.getActionName(DriveEventType.NearAccident));
    filter.addAction("com.gallevo.sdk.RecognizedActivity");
    filter.addAction("com.gallevo.sdk.DriveDetectionMode");
    filter.addAction("com.gallevo.sdk.HighFreqGps");
    register(broadcastManager, filter);
  }
}
