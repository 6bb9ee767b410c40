/*
 * Routes sensor broadcasts to per-trip event detectors, and starts recorder-side detectors chosen
 * from the SDK configuration. startEventDetection or startSpeedingEventDetection fills the shared
 * detectors list, and startEventDetection also registers the receiver for four actions. onEvent
 * then reads the parcelable under DATA_POINT_EXTRA_KEY and passes it to every handler in that
 * list. Detector ids without a dedicated case go through processEvent, which starts them in the
 * SignDetectionManager or adds a StopSignDetector; for accidents it also starts a
 * CollisionMotionManager. stop gives each handler a final time, clears the list, unregisters, and
 * stops the recorder and accident manager.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.manager.CollisionMotionManager;
import com.gallevo.sdk.manager.SignDetectionManager;
import com.gallevo.sdk.utilities.EventUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes sensor data (motion, gps etc from receivers) to the event detectors
 * selected by the configuration.
 */
public class EventManager extends ReceiverBase {
  /**
   * Handlers that onEvent feeds. Each start method clears and rebuilds this list and stop empties
   * it, so it only holds detectors from the most recent start.
   */
  private ArrayList<SensorEventHandler> detectors;
  private Context context;
  private LocalBroadcastManager receiver;
  private DataStore eventListener;
  private SdkConfig settings;
  /**
   * Starts, records and stops the detectors that have no SensorEventHandler in the list; it is
   * also handed to the CollisionMotionManager.
   */
  private SignDetectionManager eventRecorder;
  /**
   * Created lazily by processEvent for the first Accident entry and set back to null by stop, so
   * at most one exists between stop calls.
   */
  private CollisionMotionManager accidentManager;

  /**
   * Reports, per event type, whether this device can support it, without consulting the SDK
   * configuration; each entry is computed from one DeviceSensors snapshot or from the context.
   */
  public static Map<GallevoEventType, Boolean> detectEnabledEvents(Context context) {
    Map<GallevoEventType, Boolean> enabledEventDetectors = new HashMap<>();
    DeviceSensors sensors = DeviceSensors.create(context);
    enabledEventDetectors.put(GallevoEventType.SPEEDING,
        SpeedingDetector.isComplete(sensors));
    enabledEventDetectors.put(GallevoEventType.PHONE_HANDLING,
        PhoneUseDetector.isSensorReadingValid(sensors));
    enabledEventDetectors.put(GallevoEventType.HARD_BRAKE, HardBrakeDetector.isReady(sensors));
    enabledEventDetectors.put(GallevoEventType.AGGRESSIVE_ACCELERATION,
        EventUtils.isSupportedOnDevice(DriveEventType.AggressiveAcceleration, sensors, context));
    // Collision support depends only on proximity sensors, not on the motion sensor snapshot.
    enabledEventDetectors.put(GallevoEventType.COLLISION, EventUtils.hasProximitySensors(context));
    enabledEventDetectors.put(GallevoEventType.HARD_TURN,
        EventUtils.isSupportedOnDevice(DriveEventType.HardTurn, sensors, context));
    // Screen interaction counts as supported if either the Java tap detector or the generic
    // PhoneTap check accepts the device.
    enabledEventDetectors.put(GallevoEventType.PHONE_SCREEN_INTERACTION,
        PhoneTapDetector.isSupportedOnDevice(context) || EventUtils
            .isSupportedOnDevice(DriveEventType.PhoneTap, sensors, context));
    enabledEventDetectors.put(GallevoEventType.STOP_SIGN_VIOLATION,
        EventUtils.isSupportedOnDevice(DriveEventType.StopSignViolation, sensors, context));
    enabledEventDetectors.put(GallevoEventType.HANDS_FREE_PHONE_CALL,
        EventUtils.isSupportedOnDevice(DriveEventType.HandsFreePhoneCall, sensors, context));
    enabledEventDetectors.put(GallevoEventType.PASSIVE_DISTRACTION,
        EventUtils.isSupportedOnDevice(DriveEventType.PassiveDistraction, sensors, context));
    return enabledEventDetectors;
  }

  /**
   * Returns a fresh list, so callers can modify it without touching the internal detector list.
   */
  public List<SensorEventHandler> getPhoneDetectors() {
    List<SensorEventHandler> phoneDetector = new ArrayList<>();
    for (SensorEventHandler detector : detectors) {
      if (detector instanceof PhoneUseDetector || detector instanceof PhoneTapDetector) {
        phoneDetector.add(detector);
      }
    }
    return phoneDetector;
  }

  public boolean hasPhoneTapDetector() {
    for (SensorEventHandler detector : detectors) {
      if (detector instanceof PhoneTapDetector) {
        return true;
      }
    }
    return false;
  }

  public EventManager(Context context, DataStore callback,
      LocalBroadcastManager broadcastReceiver, SdkConfig settings,
      SignDetectionManager eventRecorder) {
    this.context = context;
    this.receiver = broadcastReceiver;
    this.detectors = new ArrayList<>();
    this.eventListener = callback;
    this.settings = settings;
    this.eventRecorder = eventRecorder;
  }

  /**
   * Let each event detector know of the current time. Stop all detectors of their data collection.
   */
  public void stop(long time) {
    // The final time reaches the handlers before the list is cleared; clearing first would leave
    // them without it.
    for (SensorEventHandler detector : detectors) {
      detector.onTime(time);
    }

    detectors.clear();
    // After unregistering, no further broadcasts reach onEvent until startEventDetection registers
    // again.
    unregister(receiver);

    eventRecorder.stopDetectors();
    // The null check covers sessions where no Accident detector was started; resetting to null
    // lets the next processEvent create a new manager.
    if (accidentManager != null) {
      accidentManager.stop();
      accidentManager = null;
    }
  }

  public static String getActionName(DriveEventType eventType) {
    // For example, DriveEventType.PhoneTap gives "com.gallevo.sdk.PhoneTap", one of the actions
    // onEvent handles.
    return "com.gallevo.sdk." + eventType.name();
  }

  /**
   * Creates all the event detectors that should run.
   */
  public static List<SensorEventHandler> createDetectors(DataStore callback,
      long startTime, Context context, SignDetectionManager eventRecorder) {
    // Reads the configuration from preferences rather than an instance field because this method
    // is static. A hard turn is started in the recorder and never appears in the returned list.
    SdkConfig settings = GallevoPreferences.getInstance(context).getSdkConfig();
    DeviceSensors sensors = DeviceSensors.create(context);
    List<EnabledEventDetector> eventsToRun = DetectorSelector.selectDetectors(context, settings);
    ArrayList<SensorEventHandler> detectors = new ArrayList<>();
    for (EnabledEventDetector event : eventsToRun) {
      // A PhoneUse entry with any id other than sdk_phoneuse_v1 is skipped, and likewise a
      // PhoneTap entry without sdk_phone_tap_v2; entries of other types besides HardTurn add
      // nothing.
      if (event.eventType == DriveEventType.PhoneUse &&
          PhoneUseDetector.isSensorReadingValid(sensors)) {
        if ("sdk_phoneuse_v1".equals(event.eventDetectorId)) {
          // Boolean.TRUE.equals treats a null isProd as false.
          detectors.add(
              new PhoneUseDetector(startTime, callback, Boolean.TRUE.equals(event.isProd)));
        }
      } else if (event.eventType == DriveEventType.PhoneTap &&
          PhoneTapDetector.isSupportedOnDevice(context)) {
        if ("sdk_phone_tap_v2".equals(event.eventDetectorId)) {
          detectors.add(
              new PhoneTapDetector(callback, startTime, Boolean.TRUE.equals(event.isProd)));
        }
      } else if (event.eventType == DriveEventType.HardTurn &&
          EventUtils.isSupportedOnDevice(DriveEventType.HardTurn, sensors, context)) {
        eventRecorder.startDetector(
            event.eventDetectorId, Boolean.TRUE.equals(event.isProd), event.config);
      }
    }
    return detectors;
  }

  @Override
  public synchronized void onEvent(Context context, Intent intent) {
    // Each branch reads the extra as the type its action carries; an action matching none of the
    // four names is ignored.
    if (intent.getAction().equals("com.gallevo.sdk.Motion")) {
      Motion data = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      // A missing extra is dropped for the motion and both GPS actions.
      if (data != null) {
        for (SensorEventHandler detector : detectors) {
          detector.onMotion(data);
        }
      }
    } else if (intent.getAction().equals("com.gallevo.sdk.GPS")) {
      GPS data = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (data != null) {
        for (SensorEventHandler detector : detectors) {
          detector.onGps(data);
        }
      }
    } else if (intent.getAction().equals("com.gallevo.sdk.HighFreqGps")) {
      HighFreqGps data = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (data != null) {
        for (SensorEventHandler detector : detectors) {
          detector.onHighFreqGps(data);
        }
      }
    } else if (intent.getAction().equals("com.gallevo.sdk.PhoneTap")) {
      // The tap payload is forwarded without a null check, so onPhoneScreenTap may receive null
      // when the extra is absent.
      PhoneScreenTap data = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      for (SensorEventHandler detector : detectors) {
        detector.onPhoneScreenTap(data);
      }
    }
  }

  /**
   * Creates all required detectors and starts listening for broadcasted events.
   */
  public void startEventDetection(long startTime) {
    // Rebuilds the handler list from scratch, so calling this again replaces earlier detectors
    // rather than adding to them.
    detectors.clear();
    DeviceSensors sensors = DeviceSensors.create(context);
    List<EnabledEventDetector> eventsToRun = DetectorSelector.selectDetectors(context, settings);
    for (EnabledEventDetector event : eventsToRun) {
      // Speeding entries are left to startSpeedingEventDetection, which receives the enriched
      // speed data.
      if (event.eventType == DriveEventType.OverSpeeding) {
        continue;
      }
      String eventDetectorId = event.eventDetectorId;
      // Recorded for every non-speeding entry before the device checks below, so an entry the
      // device cannot run is still recorded as started.
      eventRecorder.recordDetectorStart(eventDetectorId, startTime, Boolean.TRUE.equals(event.isProd));

      switch (eventDetectorId) {
        case "sdk_phoneuse_v1":
          if (PhoneUseDetector.isSensorReadingValid(sensors)) {
            boolean isProd = Boolean.TRUE.equals(event.isProd);
            GallevoLogger.logDebugTagged(EventManager.class.getSimpleName(),
                "startEventDetection", "EventManager: Starting PhoneUseDetector with prod = " +
                    (Boolean.TRUE.equals(event.isProd)));
            detectors.add(new PhoneUseDetector(startTime, eventListener, isProd));
          }
          break;
        case "sdk_phone_tap_v2": {
          if (PhoneTapDetector.isSupportedOnDevice(context)) {
            boolean isProd = Boolean.TRUE.equals(event.isProd);
            detectors.add(new PhoneTapDetector(eventListener, startTime, isProd));
          }
          break;
        }
        case "sdk_hard_brake_v1": {
          if (HardBrakeDetector.isReady(sensors)) {
            GallevoLogger.logDebugTagged(EventManager.class.getSimpleName(),
                "startEventDetection", "EventManager: Starting HardBrakeDetector with prod = " +
                    event.isProd);
            detectors.add(new HardBrakeDetector(eventListener, startTime,
                Boolean.TRUE.equals(event.isProd)));
          }
          break;
        }
        default:
          // Ids without a case here go to processEvent with no speed data, which starts them in
          // the recorder or adds a StopSignDetector.
          processEvent(sensors, event, null, startTime);
          break;
      }
    }

    // These four actions match the branches in onEvent; registering only some would leave the
    // other branches without data.
    IntentFilter motionFilter = new IntentFilter("com.gallevo.sdk.Motion");
    register(receiver, motionFilter);
    IntentFilter gpsFilter = new IntentFilter("com.gallevo.sdk.GPS");
    register(receiver, gpsFilter);
    IntentFilter highFreqGpsFilter = new IntentFilter("com.gallevo.sdk.HighFreqGps");
    register(receiver, highFreqGpsFilter);
    IntentFilter phoneScreenTapFilter = new IntentFilter("com.gallevo.sdk.PhoneTap");
    register(receiver, phoneScreenTapFilter);

    GallevoLogger.logDebugTagged(EventManager.class.getSimpleName(),
        "startEventDetection", "Started Event Detection");
  }

  /**
   * Creates the speeding detectors supported on this device.
   */
  public void startSpeedingEventDetection(byte[] enrichedSpeedData, long startTime) {
    // Clearing drops any handlers added by a previous startEventDetection, so only speeding
    // handlers remain in the list afterwards.
    detectors.clear();
    DeviceSensors sensors = DeviceSensors.create(context);
    List<EnabledEventDetector> eventsToRun = DetectorSelector.selectDetectors(context, settings);
    for (EnabledEventDetector event : eventsToRun) {
      String eventDetectorId = event.eventDetectorId;
      if (event.eventType != DriveEventType.OverSpeeding) {
        continue;
      }
      // SpeedingDetector.isComplete gates every speeding id, including those routed to
      // processEvent, so recordDetectorStart runs only when it passes.
      if (!SpeedingDetector.isComplete(sensors)) {
        continue;
      }
      eventRecorder.recordDetectorStart(
          eventDetectorId, startTime, Boolean.TRUE.equals(event.isProd));
      if (eventDetectorId.equals("sdk_speeding_v1")) {
        detectors.add(new SpeedingDetector(eventListener,
            startTime, Boolean.TRUE.equals(event.isProd)));
      } else {
        processEvent(sensors, event, enrichedSpeedData, startTime);
      }
    }

    GallevoLogger.logDebugTagged(EventManager.class.getSimpleName(),
        "startSpeedingEventDetection", "Started Speeding detection");
  }

  /**
   * Starts one detector with no dedicated case in the callers, only after
   * EventUtils.isSupportedOnDevice approves the event type; unsupported entries produce nothing
   * and log nothing.
   */
  private void processEvent(DeviceSensors sensors, EnabledEventDetector event,
      byte[] enrichedSpeedData, long startTime) {
    if (EventUtils.isSupportedOnDevice(event.eventType, sensors, context)) {
      String eventDetectorId = event.eventDetectorId;
      String configJson = event.config;
      // A missing config is passed to the recorder as an empty string.
      if (configJson == null) {
        configJson = "";
      }
      if (event.eventType == DriveEventType.OverSpeeding) {
        // When cdetectorlibJNI.sbbbf9d0 returns true for the id, the overload taking
        // enrichedSpeedData is used; otherwise the bytes are not passed on.
        if (cdetectorlibJNI.sbbbf9d0(eventDetectorId)) {
          eventRecorder.startDetector(eventDetectorId, configJson,
              Boolean.TRUE.equals(event.isProd), enrichedSpeedData);
        } else {
          eventRecorder.startDetector(
              eventDetectorId, Boolean.TRUE.equals(event.isProd), configJson);
        }
      } else if (event.eventType == DriveEventType.StopSignViolation) {
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        String driverId = preferences.getDriverId();
        // Stop-sign detection runs as a Java handler in the detectors list, built from the stored
        // driver id and the current TrackerCore session manager.
        this.detectors.add(new StopSignDetector(context, driverId,
            TrackerCore.peekInstance().getSessionManager(), this.eventListener, startTime,
            Boolean.TRUE.equals(event.isProd)));
      } else {
        if (event.eventType.equals(DriveEventType.Accident)) {
          // Only an explicit false skips accidents; with isProd null the manager still starts and
          // the detector starts with prod false.
          if (Boolean.FALSE.equals(event.isProd)) {
            return;
          }
          // A second Accident entry reuses the existing manager instead of starting another.
          if (accidentManager == null) {
            accidentManager = new CollisionMotionManager(context, eventRecorder);
            accidentManager.start();
          }
        }
        eventRecorder.startDetector(
            eventDetectorId, Boolean.TRUE.equals(event.isProd), configJson);
      }
    }
  }

  public List<SensorEventHandler> getDetectors() {
    // A read-only view of the live list, so later start or stop calls show through it.
    return Collections.unmodifiableList(detectors);
  }
}
