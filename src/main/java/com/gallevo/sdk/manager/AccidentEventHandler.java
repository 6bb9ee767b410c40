/*
 * Turns accident and near-accident events into app callbacks, stored events and raw-data uploads.
 * Sensor samples are fed into two sliding buffers through bufferAccelerometer and bufferMotion.
 * handleAccidentEvent then filters the event by collision stage and configuration and builds an
 * AccidentInfo with buildAccidentInfo for the callback. It then saves or updates the event. When
 * the configured upload level allows, it also copies the buffered samples around the event time
 * into the data store, queues collision uploads and rebroadcasts the event locally.
 * simulateAccident builds mock events with buildMockEvent and sends them through the same
 * handleAccidentEvent path, either as a first stage followed by a delayed third stage or as a
 * third stage alone.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.AccidentInfo;
import com.gallevo.sdk.LocationPoint;
import com.gallevo.sdk.GallevoAccidentConfidence;
import com.gallevo.sdk.GallevoCollisionSeverity;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDirectionOfImpact;
import com.gallevo.sdk.GallevoMockAccidentConfiguration;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.cdetectorlib.CCollisionEvent;
import com.gallevo.sdk.cdetectorlib.CSeverity;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.detection.AccuracyLevel;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.DriveEventType;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.JobScheduleUtils;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.SdkConfig;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.UploadLevel;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.utilities.EventUtils;
import com.gallevo.sdk.utilities.SlidingPointBuffer;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sample buffers belong to each instance, so raw data is saved only for samples passed to this
 * same instance's buffer methods before handleAccidentEvent runs.
 */
public class AccidentEventHandler {
  // Raw data before and after the event.
  private static final long preEventMillis = TimeUnit.SECONDS.toMillis(10);
  /**
   * Together with preEventMillis this sets the window of buffered samples saved with an event: for
   * an event at 100000 ms, samples from 90000 to 115000 ms are requested.
   */
  private static final long postEventMillis = TimeUnit.SECONDS.toMillis(15);

  private Context context;
  private GallevoScheduler scheduler;
  private DataStore dataStore;

  /**
   * Both buffers are built with the capacity argument 150 and read by time range in
   * handleAccidentEvent, so a sample counts only if it was added before the event is handled and
   * the buffer still holds it.
   */
  private SlidingPointBuffer<AccidentRawAccelerometer> accelerometerBuffer =
      new SlidingPointBuffer<>(150, AccidentRawAccelerometer.class);
  private SlidingPointBuffer<AccidentMotion> motionBuffer =
      new SlidingPointBuffer<>(150, AccidentMotion.class);

  public AccidentEventHandler(DataStore dataStore, GallevoScheduler scheduler,
      Context context) {
    this.dataStore = dataStore;
    this.context = context;
    this.scheduler = scheduler;
  }

  /**
   * Called for each raw accelerometer sample; nothing is written to the data store until an event
   * passes the upload-level check in handleAccidentEvent.
   */
  void bufferAccelerometer(AccidentRawAccelerometer accidentRawAcc) {
    accelerometerBuffer.add(accidentRawAcc);
  }

  /**
   * Called for each motion sample; these are read over the same time window as the accelerometer
   * samples.
   */
  void bufferMotion(AccidentMotion accidentMotion) {
    motionBuffer.add(accidentMotion);
  }

  /**
   * Events other than Accident and NearAccident are logged and dropped. The order matters: the
   * stage guards return before anything is saved, the callback goes out before the event is
   * stored, and raw data is copied only after the event is stored and flushed.
   */
  public void handleAccidentEvent(Event event, long tripStartTimestamp) {
    if (event.eventType != DriveEventType.Accident &&
        event.eventType != DriveEventType.NearAccident) {
      GallevoLogger.logDebugTagged(
          "CollisionEventHandler", "handleAccidentEvent",
          "Cannot process event of type: " + event.eventType);
      return;
    }

    CCollisionEvent collisionEvent = EventUtils.toCollisionEvent(event);
    // Events from the mock_collision detector skip every stage and configuration guard: they are
    // reported with their own stage, saved as a new record, and get no raw data, uploads or
    // broadcast.
    if (event.eventDetectorId.equals("mock_collision")) {
      AccidentInfo accidentInfo =
          buildAccidentInfo(context, collisionEvent, event, tripStartTimestamp);
      GallevoLogger.logDebugTagged(
          "CollisionEventHandler", "handleFakeAccidentEvent",
          "Broadcasting fake accident event: " + event.toString());
      SdkCallbackDispatcher.onAccident(
          context, accidentInfo, CollisionStage.fromCollisionEvent(collisionEvent));
      dataStore.saveEvent(event);
      return;
    }

    CollisionStage collisionStage = CollisionStage.fromCollisionEvent(collisionEvent);
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    SdkConfig sdkConfig = preferences.getSdkConfig();
    GallevoConfiguration gallevoConfiguration = preferences.getGallevoConfiguration();

    // Falls back to HighSeverityNearAccident when any link of the config chain is null; only the
    // ordinal of this value is used, in the raw-data switch below.
    UploadLevel uploadLevel = UploadLevel.HighSeverityNearAccident;
    if (sdkConfig.eventDetection != null && sdkConfig.eventDetection.v4Config != null
        && sdkConfig.eventDetection.v4Config.accidentConfig != null) {
      uploadLevel = sdkConfig.eventDetection.v4Config.accidentConfig.accidentLevelForRawDataUpload;
    }

    boolean isAccident = event.eventType == DriveEventType.Accident;
    // FNOL_LOW accidents still pass through the guards and get stored, but they never trigger an
    // app callback because shouldCallback requires !isFnolAccident.
    boolean isFnolAccident = event.eventType == DriveEventType.Accident &&
        event.severity == CSeverity.FNOL_LOW.getValue();

    boolean shouldCallbackOnConfirmed = true;
    if (sdkConfig.eventDetection != null && sdkConfig.eventDetection.v4Config != null
        && sdkConfig.eventDetection.v4Config.accidentConfig != null) {
      // When the config is present, a null flag counts as false, while a missing config keeps the
      // default of true.
      shouldCallbackOnConfirmed = Boolean.TRUE.equals(
          sdkConfig.eventDetection.v4Config.accidentConfig.sendMaxAccuracyConfirmationCallback);
    }

    // Multiple callbacks need both the permission check on the SDK config and the host
    // configuration opting in.
    boolean isMultipleAccidentCallbacksOn =
        SdkHelpers.isPermissionGranted(sdkConfig) && gallevoConfiguration.getImplementsMultipleAccidentCallbacks();

    boolean isFirstStage = collisionStage == CollisionStage.FIRST;
    boolean shouldCallback = false;
    boolean isSecondOrLaterStage = collisionStage.isSecondOrLater();

    // These three guards return before saving, so a dropped stage is neither reported nor stored:
    // first-stage accidents without multiple callbacks, any third stage when confirmation
    // callbacks are off, and second-stage accidents when the third stage is the confirmation.
    if (isAccident && isFirstStage && !isMultipleAccidentCallbacksOn) {
      GallevoLogger.logDebugTagged("CollisionEventHandler", "handleAccidentEvent",
          "Ignoring intermediate accident since config is disabled");
      return;
    }

    if (collisionStage == CollisionStage.THIRD && !shouldCallbackOnConfirmed) {
      GallevoLogger.logDebugTagged("CollisionEventHandler", "handleAccidentEvent",
          "Ignoring third collision/NC callback, as second is the confirmation");
      return;
    }

    // Example: with the confirmation flag true, an accident is reported at FIRST (only if multiple
    // callbacks are on) and at THIRD; with it false, at FIRST and SECOND, and THIRD is dropped by
    // the guard above.
    if (isAccident && collisionStage == CollisionStage.SECOND && shouldCallbackOnConfirmed) {
      GallevoLogger.logDebugTagged("CollisionEventHandler", "handleAccidentEvent",
          "Ignoring second collision callback since third is configured to be send");
      return;
    }

    // Accidents that get past the guards are reported unless they are FNOL; near accidents are
    // reported only at second or later stages and only when multiple callbacks are on.
    if (!isFnolAccident
        && (isAccident || (isMultipleAccidentCallbacksOn && isSecondOrLaterStage))) {
      shouldCallback = true;
    }

    if (shouldCallback) {
      AccidentInfo accidentInfo =
          buildAccidentInfo(context, collisionEvent, event, tripStartTimestamp);

      GallevoLogger.logDebugTagged(
          "CollisionEventHandler", "handleAccidentEvent",
          "Broadcasting accident callback of type: " + collisionStage.name()
              + ", timestamp: " + event.timestamp + " to application");

      // An extra FIRST callback goes out ahead of the real stage only for a non-first accident.
      // For the UNKNOWN stage this happens when the host implements multiple callbacks; for other
      // stages, when the stage is second or later, the host implements multiple callbacks, and the
      // permission check fails. Example: permission missing, host opted in, a THIRD accident
      // arrives; the app receives FIRST and then THIRD.
      boolean deliverIntermediateCallback = false;
      if (!isFirstStage) {
        if (!isAccident) {
          deliverIntermediateCallback = false;
        } else if (collisionStage == CollisionStage.UNKNOWN) {
          deliverIntermediateCallback =
              gallevoConfiguration.getImplementsMultipleAccidentCallbacks();
        } else {
          deliverIntermediateCallback =
              collisionStage.isSecondOrLater() &&
              gallevoConfiguration.getImplementsMultipleAccidentCallbacks() &&
              !SdkHelpers.isPermissionGranted(sdkConfig);
        }
      }
      if (deliverIntermediateCallback) {
        SdkCallbackDispatcher.onAccident(context, accidentInfo, CollisionStage.FIRST);
      }
      SdkCallbackDispatcher.onAccident(context, accidentInfo, collisionStage);
    }

    // When multiple callbacks are on, a later stage updates the record saved at the first stage.
    // When they are off, first-stage accidents never get this far, so every stage is inserted as a
    // new record.
    if (!isSecondOrLaterStage) {
      dataStore.saveEvent(event);
    } else if (isMultipleAccidentCallbacksOn) {
      dataStore.updateEvent(event);
    } else {
      dataStore.saveEvent(event);
    }

    // Runs on every path that reaches this point, whether or not raw data is saved below.
    dataStore.flushDataPoints(true);

    // Raw data is saved depending on the configured upload level.
    boolean shouldSave = false;
    // First-stage accidents get no raw data, while first-stage near accidents can. The switch
    // compares UploadLevel ordinals: 1 saves accidents only, 2 adds high-confidence near
    // accidents, 3 saves every accident and near accident, and any other ordinal saves nothing.
    if ((!isAccident || !isFirstStage) &&
        (event.eventType == DriveEventType.Accident ||
         event.eventType == DriveEventType.NearAccident)) {
      switch (uploadLevel.ordinal()) {
        case 1: {
          shouldSave = event.eventType == DriveEventType.Accident;
          break;
        }
        case 2: {
          shouldSave = event.eventType == DriveEventType.Accident ||
              EventUtils.isHighConfidenceNearAccident(event);
          break;
        }
        case 3: {
          shouldSave = true;
          break;
        }
        default: {
          shouldSave = false;
          break;
        }
      }
    }

    if (shouldSave) {
      // Example: an event at 100000 ms reads samples from 90000 to 115000 ms, but only samples
      // already in the buffer when this runs are included.
      long startTimestamp = event.timestamp - preEventMillis;
      long endTimestamp = event.timestamp + postEventMillis;

      {
        // save accelerometer points before and after the event
        ArrayList<AccidentRawAccelerometer> accelerometerPoints =
            (ArrayList<AccidentRawAccelerometer>) accelerometerBuffer.getPointsInRange(
                startTimestamp, endTimestamp, true, true);
        // The cast relies on getPointsInRange returning an ArrayList; points are written one by
        // one and flushed together after both loops.
        for (AccidentRawAccelerometer eachPoint : accelerometerPoints) {
          dataStore.saveAccidentRawAccelerometer(eachPoint);
        }

        // The first and last timestamps log the saved range; the empty check keeps get(0) from
        // throwing on an empty result.
        int numAccelereatorPoints = accelerometerPoints.size();
        if (numAccelereatorPoints == 0) {
          GallevoLogger.logDebugTagged("CollisionEventHandler", "saveDataOnAccident",
              "No accidentRawAcc points found");
        } else {
          GallevoLogger.logDebugTagged("CollisionEventHandler", "saveDataOnAccident",
              "Saved " + numAccelereatorPoints + " accidentRawAcc points from: "
                  + accelerometerPoints.get(0).timestamp + ", to: "
                  + accelerometerPoints.get(numAccelereatorPoints - 1).timestamp);
        }
      }

      {
        // save motion points before and after the event
        ArrayList<AccidentMotion> motionPoints =
            (ArrayList<AccidentMotion>) motionBuffer.getPointsInRange(
                startTimestamp, endTimestamp, true, true);
        // Motion samples use the same window and the same per-point writes as the accelerometer
        // samples.
        for (AccidentMotion eachMotion : motionPoints) {
          dataStore.saveAccidentMotion(eachMotion);
        }

        int numMotionPoints = motionPoints.size();
        if (numMotionPoints == 0) {
          GallevoLogger.logDebugTagged("CollisionEventHandler", "saveDataOnAccident",
                  "No accident motion points found");
        } else {
          GallevoLogger.logDebugTagged("CollisionEventHandler", "saveDataOnAccident",
                  "Saved " + numMotionPoints + " accident motion points from: "
                          + motionPoints.get(0).timestamp + ", to: "
                          + motionPoints.get(numMotionPoints - 1).timestamp);
        }
      }

      dataStore.flushDataPoints(true);

      // The last flag is true only for a first-stage near accident, which is the only first stage
      // that reaches raw-data saving.
      CollisionUploader
          .getInstance()
          .saveCollisionRequests(dataStore, tripStartTimestamp, isFirstStage && !isAccident);

      // Schedule the accident summary upload for second or later stages.
      if (isSecondOrLaterStage) {
        GallevoLogger.logDebugTagged("CollisionEventHandler", "uploadOnAccident",
                "Scheduling accident summary upload on collision");

        CollisionUploader.getInstance();
        // A second or later stage launches an upload task for this event on the scheduler right
        // away and also schedules the regular upload job. A first-stage near accident only gets
        // its requests queued above.
        CollisionUploader.ActiveTripUploader uploadTask = new CollisionUploader.ActiveTripUploader(
            context, dataStore, tripStartTimestamp, event);
        scheduler.launch(uploadTask);

        JobScheduleUtils.scheduleUpload(context, scheduler);
      }

      // Send a local broadcast for the collision event.
      this.sendCollisionBroadcasts(event, tripStartTimestamp, context);
    }
  }

  /**
   * With withDelay, a FIRST stage built from the potential-callback confidence is handled at once,
   * and a THIRD stage built from the final confidence follows after
   * getDelayBetweenCallbacksSeconds. Without the delay only the THIRD stage is handled, on the
   * calling thread. Both go through handleAccidentEvent, so unless the mock events carry the
   * mock_collision detector id, the stage guards there can drop either of them.
   */
  public void simulateAccident(final GallevoMockAccidentConfiguration config,
      final long tripStartTimestamp, final LocationPoint location,
      final long timestamp, final boolean withDelay) {
    Runnable finalCallback = new Runnable() {
      @Override
      public void run() {
        Event finalAccidentEvent =
            EventUtils.createMockAccidentEvent(timestamp, config.getFinalCallbackConfidence(), location);

        Event event = buildMockEvent(
          finalAccidentEvent, config.getFinalCallbackConfidenceNumber(), CollisionStage.THIRD,
          config.getVehicleType(), config.getCollisionSeverity(), config.getDirectionOfImpact());

        handleAccidentEvent(event, tripStartTimestamp);
      }
    };

    if (withDelay) {
      Event firstAccidentEvent =
          EventUtils.createMockAccidentEvent(timestamp, config.getPotentialCallbackConfidence(), location);

      Event firstEvent = buildMockEvent(
          firstAccidentEvent, config.getPotentialCallbackConfidenceNumber(), CollisionStage.FIRST,
          config.getVehicleType(), config.getCollisionSeverity(), config.getDirectionOfImpact());

      handleAccidentEvent(firstEvent, tripStartTimestamp);

      // The delayed stage uses the same timestamp and location as the first one, so both stages
      // describe a single event.
      HandlerHolder.postDelayed(
          context, finalCallback, TimeUnit.SECONDS.toMillis(config.getDelayBetweenCallbacksSeconds()));
    } else {
      finalCallback.run();
    }
  }

  /**
   * Called only from the raw-data path, so events that fail the upload-level check are never
   * broadcast. The action name comes from EventManager.getActionName, the same call
   * DataPointReceiver uses when it registers.
   */
  private void sendCollisionBroadcasts(Event event, long tripStartTimestampMs, Context context) {
    if (event.eventType == DriveEventType.NearAccident || event.eventType == DriveEventType.Accident) {
      Intent intent = new Intent(EventManager.getActionName(event.eventType));
      intent.putExtra("DATA_POINT_EXTRA_KEY", event);
      intent.putExtra("EventTripStartTimestamp", tripStartTimestampMs);
      intent.putExtra("EVENT_DATA_EXTRA_KEY", event.data);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  /**
   * Converts the event to the detector's collision form to override stage, confidence, vehicle
   * type, severity and impact direction, then converts it back with fromCEvent's flag set to true.
   */
  private Event buildMockEvent(
      Event event, int confidenceNumber, CollisionStage type,
      GallevoVehicleType vehicleType,
      GallevoCollisionSeverity collisionSeverity,
      GallevoDirectionOfImpact directionOfImpact) {
    CCollisionEvent collisionEvent = new CCollisionEvent(EventUtils.toCEvent(event));
    // Narrowing to short wraps values outside -32768..32767; for example, 40000 becomes -25536.
    short fakeConfidenceNumber = (short) confidenceNumber;
    collisionEvent.setConfidenceNumber(fakeConfidenceNumber);
    // Any stage other than FIRST, SECOND or THIRD becomes UNKNOWN.
    collisionEvent.setStage(type == CollisionStage.FIRST
        ? CCollisionEvent.Stage.FIRST
        : type == CollisionStage.SECOND
            ? CCollisionEvent.Stage.SECOND
            : type == CollisionStage.THIRD
                ? CCollisionEvent.Stage.THIRD
                : CCollisionEvent.Stage.UNKNOWN);
    // Null and any vehicle type other than MOTORCYCLE become Car.
    collisionEvent.setVehicleType(EventUtils.toCVehicleType(vehicleType == null
        ? VehicleType.Car
        : (vehicleType == GallevoVehicleType.MOTORCYCLE ? VehicleType.Motorcycle
            : VehicleType.Car)));

    // Severity passes through AccuracyLevel: LOW and HIGH carry over, while null or any other
    // value ends up as UNKNOWN.
    AccuracyLevel accuracyLevel = AccuracyLevel.Unknown;
    if (collisionSeverity != null) {
      if (collisionSeverity == GallevoCollisionSeverity.LOW) {
        accuracyLevel = AccuracyLevel.Low;
      } else if (collisionSeverity == GallevoCollisionSeverity.HIGH) {
        accuracyLevel = AccuracyLevel.High;
      }
    }

    collisionEvent.setCollisionSeverity((accuracyLevel == AccuracyLevel.Low)
        ? CCollisionEvent.CollisionSeverity.LOW
        : (accuracyLevel == AccuracyLevel.High)
            ? CCollisionEvent.CollisionSeverity.HIGH
            : CCollisionEvent.CollisionSeverity.UNKNOWN);

    // Null or any direction other than FRONT, REAR or BROADSIDE becomes UNKNOWN.
    collisionEvent.setImpactDirection(
        (directionOfImpact == null)
            ? CCollisionEvent.ImpactDirection.UNKNOWN
            : (directionOfImpact == GallevoDirectionOfImpact.FRONT)
                ? CCollisionEvent.ImpactDirection.FRONT
                : (directionOfImpact == GallevoDirectionOfImpact.REAR)
                    ? CCollisionEvent.ImpactDirection.REAR
                    : (directionOfImpact == GallevoDirectionOfImpact.BROADSIDE)
                        ? CCollisionEvent.ImpactDirection.BROADSIDE
                         : CCollisionEvent.ImpactDirection.UNKNOWN);

    return EventUtils.fromCEvent(collisionEvent.getEvent(), true);
  }

  /**
   * Session and tracking ids are read from preferences on each call, so they reflect the
   * preferences at the time the callback is built.
   */
  static AccidentInfo buildAccidentInfo(
      Context context, CCollisionEvent collisionEvent, Event event, long tripStartTimestamp) {
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    AccidentInfo accidentInfo = new AccidentInfo();
    // driveId is the trip start timestamp written in decimal; for example, 1700 becomes "1700".
    accidentInfo.driveId = Long.valueOf(tripStartTimestamp).toString();
    accidentInfo.location = new LocationPoint(event.latitudeStart, event.longitudeStart);
    accidentInfo.timestampMillis = event.timestamp;
    accidentInfo.sessionId = preferences.getSessionId();
    accidentInfo.trackingId = preferences.getTrackingId();
    accidentInfo.confidence = EventUtils.toAccidentConfidence(CSeverity.fromValue(event.severity));

    String accidentId;
    // The id is read from the accidentId field of the event's JSON data. Malformed JSON or a
    // missing key falls back to an id built from the event timestamp and the driver id, and that
    // fallback needs TrackerCore to already have an instance.
    try {
      JSONObject eventData = new JSONObject(event.data);
      accidentId = eventData.getString("accidentId");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("EventManagerUtil", "getAccidentIdFromEvent",
          "Cannot fetch accidentId from accident event");
      accidentId =
          EventUtils.buildAccidentId(event.timestamp, TrackerCore.peekInstance().getPreferences().getDriverId());
    }
    accidentInfo.accidentId = accidentId;

    int confidenceNumber = collisionEvent.getConfidenceNumber();
    // A value of -1 means no confidence number: HIGH confidence becomes 90, while LOW and anything
    // else become 50. A value of 0 stays 0 but marks the confidence INVALID.
    if (confidenceNumber == -1) {
      GallevoAccidentConfidence confidence = accidentInfo.confidence;
      switch (confidence) {
        case HIGH:
          confidenceNumber = 90;
          break;
        case LOW:
          confidenceNumber = 50;
          break;
        default:
          GallevoLogger.logDebugTagged(
              "CollisionEventHandler", "getConfidenceNumber",
              "Cannot calculate confidenceNumber; defaulting to LOW. Unknown confidence: " + confidence);
          confidenceNumber = 50;
          break;
      }
    } else if (confidenceNumber == 0) {
      accidentInfo.confidence = GallevoAccidentConfidence.INVALID;
    }
    accidentInfo.confidenceNumber = confidenceNumber;

    // The detector's vehicle type has motorcycle at ordinal 1.
    VehicleType vehicleType = collisionEvent.getVehicleType().ordinal() != 1
        ? VehicleType.Car : VehicleType.Motorcycle;
    // vehicleType here is only ever Car or Motorcycle, so the default branch is not reached.
    switch (vehicleType) {
      case Car:
        accidentInfo.vehicleType = GallevoVehicleType.CAR;
        break;
      case Motorcycle:
        accidentInfo.vehicleType = GallevoVehicleType.MOTORCYCLE;
        break;
      default:
        accidentInfo.vehicleType = GallevoVehicleType.CAR;
        break;
    }

    CCollisionEvent.CollisionSeverity collisionSeverity = collisionEvent.getCollisionSeverity();
    // Any mapped severity other than High or Low is reported as UNKNOWN.
    switch (EventUtils.toCollisionSeverity(collisionSeverity)) {
      case High:
        accidentInfo.collisionSeverity = GallevoCollisionSeverity.HIGH;
        break;
      case Low:
        accidentInfo.collisionSeverity = GallevoCollisionSeverity.LOW;
        break;
      default:
        accidentInfo.collisionSeverity = GallevoCollisionSeverity.UNKNOWN;
        break;
    }

    CCollisionEvent.ImpactDirection impactDirection = collisionEvent.getImpactDirection();
    // A null direction from the detector is reported as UNKNOWN instead of going into the switch.
    if (impactDirection == null) {
      accidentInfo.directionOfImpact = GallevoDirectionOfImpact.UNKNOWN;
    } else {
      switch (impactDirection) {
        case REAR:
          accidentInfo.directionOfImpact = GallevoDirectionOfImpact.REAR;
          break;
        case FRONT:
          accidentInfo.directionOfImpact = GallevoDirectionOfImpact.FRONT;
          break;
        case BROADSIDE:
          accidentInfo.directionOfImpact = GallevoDirectionOfImpact.BROADSIDE;
          break;
        default:
          accidentInfo.directionOfImpact = GallevoDirectionOfImpact.UNKNOWN;
          break;
      }
    }

    return accidentInfo;
  }

  /**
   * Returns true only for Accident events whose detector stage is FIRST; every other stage,
   * including values not listed, maps to a non-FIRST stage and returns false.
   */
  public static boolean isFirstAccident(Event event) {
    if (event.eventType != DriveEventType.Accident) {
      return false;
    }

    CCollisionEvent collisionEvent = EventUtils.toCollisionEvent(event);
    return CollisionStage.FIRST ==
        (collisionEvent.getStage() == CCollisionEvent.Stage.FIRST
        ? CollisionStage.FIRST
        : (collisionEvent.getStage() == CCollisionEvent.Stage.THIRD
            ? CollisionStage.THIRD
            : (collisionEvent.getStage() == CCollisionEvent.Stage.UNKNOWN)
                ? CollisionStage.UNKNOWN
                : CollisionStage.SECOND));
  }
}
