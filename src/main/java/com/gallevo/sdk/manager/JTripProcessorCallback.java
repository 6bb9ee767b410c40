/*
 * Receives callbacks from the native trip processor and turns them into SDK data. Events become
 * Event objects, trail points become TripTrail rows, turns raise counters on the stored
 * PartialTrip, and walking changes are passed to the SignDetectionManager. setTripProcessor must
 * be called before any callback arrives, since each override consults the processor and does
 * nothing when no trip is in progress. processTripStart loads the events already stored since the
 * trip began, recording accident events and each detector's latest end time so that re-emitted
 * events are skipped. processTripEnd clears the per-trip dedup state, the partial trip and the
 * collision state.
 */
package com.gallevo.sdk.manager;

import com.gallevo.sdk.cdetectorlib.CEvent;
import com.gallevo.sdk.cdetectorlib.CTripProcessorCallbackIf;
import com.gallevo.sdk.cdetectorlib.CTripTrailPoint;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.DriveEventType;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.EventUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the callbacks that are triggered by the native trip processor.
 * Its job is to route these event/data callbacks to the SDK's DataStore
 */
class JTripProcessorCallback extends CTripProcessorCallbackIf {

  private enum TurnDirection {
    LEFT,
    RIGHT
  }

  /**
   * Receives the saved events, trail points and partial trip updates.
   */
  private DataStore dataStore;
  private SignDetectionManager tripProcessor;
  // accident events includes events of DriveEventType.Accident and DriveEventType.NearAccident
  private List<Event> accidentEvents = null;
  /**
   * For each detector id, the latest timestampEnd among the events stored at trip start; null when
   * none were found or after trip end, and in that case no dedup happens.
   */
  private HashMap<String, Long> lastKnownTimestampForEventDetectors = null;
  private PartialTrip partialTrip;
  /**
   * Start time of the current trip; used as the PartialTrip key and as the lower bound of the
   * startup event query.
   */
  private long tripStartTimestamp;

  /**
   * -1 means no Accident event has been seen this trip; otherwise it holds the latest Accident
   * start timestamp.
   */
  private long lastCollisionTimestamp = -1;

  JTripProcessorCallback(final DataStore dataStore) {
    this.dataStore = dataStore;
  }

  /**
   * Returns a copy whose data JSON gains an accidentId built from the event timestamp and the
   * current driver id; if event.data is not valid JSON, the original event is returned unchanged.
   */
  private Event appendAccidentIdToEvent(final Event event) {
    try {
      JSONObject dataObj = new JSONObject(event.data);
      String accidentId = EventUtils.buildAccidentId(event.timestamp,
              TrackerCore.peekInstance().getPreferences().getDriverId());
      dataObj.put("accidentId", accidentId);
      return new Event.Builder(event).setData(dataObj.toString()).build();
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("JTripProcessorCallback", "appendAccidentIdToEvent",
              "Cannot add accidentId, error in event data json parsing", new Object[0]);
      return event;
    }
  }

  /**
   * isStatic is set only for enabled detectors, and never for NearAccident events whatever the
   * detector state.
   */
  private Event getEventFromCEvent(final CEvent cEvent) {
    boolean isStatic = false;
    DriveEventType eventType = EventUtils.toEventType(cEvent.getEventType());
    String eventDetectorId = cEvent.getEventDetectorId();
    if (eventType != DriveEventType.NearAccident && this.tripProcessor.isDetectorEnabled(eventDetectorId)) {
      isStatic = true;
    }

    return EventUtils.fromCEvent(cEvent, isStatic);
  }

  private TripTrail getTripTrailFromCTripTrail(final CTripTrailPoint ctripTrailPoint) {
    TripTrail tripTrail = new TripTrail();
    tripTrail.latitude = ctripTrailPoint.getLatitude();
    tripTrail.longitude = ctripTrailPoint.getLongitude();
    tripTrail.course = ctripTrailPoint.getCourse();
    tripTrail.isSpeedLimitPoint = ctripTrailPoint.getIsSpeedLimitPoint();
    tripTrail.timestamp = ctripTrailPoint.getTimestamp();
    return tripTrail;
  }

  /**
   * Replay mode ignores turns entirely. The cached PartialTrip is reused only if its timestamp
   * matches the current trip start; otherwise it is reloaded, so turns are counted on the record
   * for this trip. The updated counts are written back after every turn.
   */
  private void incrementLeftOrRightTurns(final TurnDirection turnDirection) {
    if (this.tripProcessor.isInReplayMode()) {
      GallevoLogger.logDebugTagged("JTripProcessorCallback", "incrementLeftOrRightTurns",
          "Trip Processor in replay mode, Ignoring any detected Turn", new Object[0]);
      return;
    }

    if (!this.tripProcessor.isTripInProgress()) {
      maybeLogError("Left or Right turn detected without Trip start in TripProcessor");
      return;
    }

    if (this.partialTrip == null || this.partialTrip.timestamp != tripStartTimestamp) {
      this.partialTrip = dataStore.getDataPoint(PartialTrip.class, this.tripStartTimestamp);
    }

    if (this.partialTrip == null) {
      maybeLogError("TripProcessor running without a partial trip in progress");
      return;
    }

    switch (turnDirection) {
      case LEFT:
        this.partialTrip.numLeftTurns++;
        break;
      case RIGHT:
        this.partialTrip.numRightTurns++;
        break;
      default:
        //Unexpected turn direction
    }
    this.dataStore.updatePartialTrip(this.partialTrip);
  }

  /**
   * Logs at debug level only; each caller returns on its own after calling it.
   */
  private void maybeLogError(final String msg) {
    GallevoLogger.logDebugTagged("JTripProcessorCallback", "maybeLogError", msg,
        new Object[0]);
  }

  /**
   * Turns from disabled detectors are dropped before any trip check.
   */
  @Override
  public void leftTurnDetected(final String detectorId) {
    if (this.tripProcessor.isDetectorEnabled(detectorId)) {
      incrementLeftOrRightTurns(TurnDirection.LEFT);
    }
  }
  @Override
  public void rightTurnDetected(final String detectorId) {
    if (this.tripProcessor.isDetectorEnabled(detectorId)) {
      incrementLeftOrRightTurns(TurnDirection.RIGHT);
    }
  }

  /**
   * accidentEvents and tripStartTimestamp are left as they were, so getAccidentEvents still
   * returns the finished trip's list until the next processTripStart.
   */
  void processTripEnd() {
    this.lastKnownTimestampForEventDetectors = null;
    this.partialTrip = null;
    this.lastCollisionTimestamp = -1;
  }

  /**
   * Must run before saveEvent receives an accident event, because accidentEvents is created here.
   * Example: stored events from detector d that end at 5000 and 7000 leave d mapped to 7000, so a
   * later callback from d with timestamp 6500 is treated as already seen.
   */
  void processTripStart(long timestamp) {
    this.tripStartTimestamp = timestamp;
    // Load the events stored from the trip's start timestamp until now
    this.accidentEvents = new ArrayList<>();
    ArrayList<Event> events = this.dataStore.getEvents(this.tripStartTimestamp,
        ClockUtil.currentTimeMillis(), -1, false);
    GallevoLogger.logDebugTagged("JTripProcessorCallback", "processTripStart",
        "No. of events found in db: " + events.size(), new Object[0]);
    if (!events.isEmpty()) {
      this.lastKnownTimestampForEventDetectors = new HashMap<>(4);
      for (Event event : events) {
        long eventLastTimestamp = event.timestampEnd;
        String detectorId = event.eventDetectorId;
        if (event.eventType == DriveEventType.Accident) {
          lastCollisionTimestamp = Math.max(lastCollisionTimestamp, event.timestamp);
        }
        if (event.eventType == DriveEventType.Accident
            || event.eventType == DriveEventType.NearAccident) {
          this.accidentEvents.add(event);
        }
        // Keeps the maximum end time per detector, so events stored out of order still yield the
        // latest one.
        Long lastKnownTimestampForDetector = this.lastKnownTimestampForEventDetectors.get(
            detectorId);
        this.lastKnownTimestampForEventDetectors.put(detectorId, lastKnownTimestampForDetector
            != null ? Math.max(lastKnownTimestampForDetector, eventLastTimestamp)
            : eventLastTimestamp);
      }
    }
  }

  @Override
  public void saveEvent(final CEvent cEvent) {
    if (!this.tripProcessor.isTripInProgress()) {
      maybeLogError("Event callback without any active trip");
      return;
    }

    boolean eventAlreadySeen = false;

    // An event counts as already seen when its detector has a stored end time at or after the
    // event's start; events from detectors with no stored events always pass.
    if (lastKnownTimestampForEventDetectors != null) {
      String detectorId = cEvent.getEventDetectorId();
      if (this.lastKnownTimestampForEventDetectors.containsKey(detectorId)) {
        long lastKnownTimestamp = this.lastKnownTimestampForEventDetectors.get(detectorId);
        if (lastKnownTimestamp >= cEvent.getTimestamp()) {
          eventAlreadySeen = true;
        }
      }
    }

    if (!eventAlreadySeen) {
      Event newEvent = getEventFromCEvent(cEvent);
      GallevoLogger.logDebugTagged("JTripProcessorCallback", "saveEvent",
          "Event callback from clib: " + newEvent.toString(), new Object[0]);
      if (newEvent.eventType == DriveEventType.Accident) {
        lastCollisionTimestamp = Math.max(lastCollisionTimestamp, newEvent.timestamp);
      }
      // Accident and NearAccident events go to the trip processor instead of the DataStore and are
      // not marked dirty here; the list keeps the event as it was before accidentId was appended.
      if (newEvent.eventType == DriveEventType.Accident
          || newEvent.eventType == DriveEventType.NearAccident) {
        this.accidentEvents.add(newEvent);
        // Append accident id to event data
        newEvent = appendAccidentIdToEvent(newEvent);
        this.tripProcessor.processAccidentEvent(newEvent);
      } else {
        this.dataStore.saveEvent(newEvent);
        this.dataStore.setDirty(true);
      }
    }
  }

  @Override
  public void saveTripTrailPoint(final CTripTrailPoint ctripTrailPoint) {
    if (!this.tripProcessor.isTripInProgress()) {
      maybeLogError("Trip trail callback without any active trip");
      return;
    }
    this.dataStore.saveTripTrail(getTripTrailFromCTripTrail(ctripTrailPoint));
  }

  @Override
  public void walkingDetected(long timestamp) {
    if (!this.tripProcessor.isTripInProgress()) {
      maybeLogError("Trip trail callback without any active trip");
      return;
    }
    this.tripProcessor.setWalkingDetected(true);
  }

  @Override
  public void walkingStopped(long timestamp) {
    if (!this.tripProcessor.isTripInProgress()) {
      maybeLogError("Trip trail callback without any active trip");
      return;
    }
    this.tripProcessor.setWalkingDetected(false);
  }

  public List<Event> getAccidentEvents() {
    return this.accidentEvents;
  }

  public long getLastCollisionTimestamp() {
    return this.lastCollisionTimestamp;
  }

  void setTripProcessor(SignDetectionManager tripProcessor) {
    this.tripProcessor = tripProcessor;
  }
}
