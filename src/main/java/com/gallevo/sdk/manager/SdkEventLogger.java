/*
 * Builds JSON debug events and saves them to a DebugDataStore queue, each as an entry of type,
 * options and data. createEventJson supplies the shared options header from preferences and device
 * info, and some methods add a subType or other keys to it. Settings diagnostics are deduplicated
 * against the last saved diagnostic, which is held in memory after being loaded once from the
 * store. JSON errors are mostly swallowed or logged, so a caller may find nothing saved, or an
 * entry with only some of its fields.
 */
package com.gallevo.sdk.manager;

import android.os.Build;

import com.gallevo.sdk.GallevoSettingError;
import com.gallevo.sdk.GallevoSettingWarning;
import com.gallevo.sdk.GallevoSettings;
import com.gallevo.sdk.cdetectorlib.CCollisionEvent;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.DebugDataStore;
import com.gallevo.sdk.detection.ServiceErrorType;
import com.gallevo.sdk.detection.SettingKeyNames;
import com.gallevo.sdk.detection.SetupIssueType;
import com.gallevo.sdk.detection.TripInfo;
import com.gallevo.sdk.detection.TripStartExtrapolationDetails;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkEventLogger {

  private final DebugDataStore eventQueue;
  private final GallevoPreferences sdkState;
  /**
   * Last diagnostic saved or loaded; null until the first logSettingsDiagnostic call loads it, and
   * still null if the store has none.
   */
  private DebugDataStore.DebugEntry lastDiagnostic;

  public SdkEventLogger(DebugDataStore eventQueue, GallevoPreferences sdkState) {
    this.eventQueue = eventQueue;
    this.sdkState = sdkState;
  }

  public void logEvent(String type, JSONObject options, JSONObject data) {
    eventQueue.save(new DebugDataStore.DebugEntry(type, options, data));
  }

  /**
   * Uses the current time as both start and end of the event, and saves nothing if putting the
   * value throws.
   */
  public void logTripLong(String fields, long value) {
    long currentTimeMillis = ClockUtil.currentTimeMillis();
    JSONObject options = createEventJson(this.sdkState, currentTimeMillis, currentTimeMillis);
    JSONObject data = new JSONObject();
    try {
      data.put(fields, value);
    } catch (final JSONException e) {
      return;
    }
    eventQueue.save(new DebugDataStore.DebugEntry("TripInternalData", options, data));
  }

  /**
   * Saves an SdkDiagnostic holding the setting errors and warnings mapped to issue values, plus
   * the standby bucket. It saves only when there is no earlier diagnostic, the earlier one is at
   * least 24 hours old, or its value string differs from the new data. A JSONException from
   * putting standbyBucket propagates to the caller.
   */
  void logSettingsDiagnostic(GallevoSettings gallevoSettings,
                                    int standbyBucket) throws JSONException {
    final long currentTimeMillis = ClockUtil.currentTimeMillis();
    // Loaded from the store only while unset, so later calls compare against the in-memory entry.
    if (lastDiagnostic == null) {
      lastDiagnostic = eventQueue.getLatestDiagnostic();
    }

    JSONObject data = new JSONObject();

    // setting error and warning types are matched by their ordinal
    JSONArray errors = new JSONArray();
    for (GallevoSettingError error : gallevoSettings.errors) {
      SetupIssueType issueType;
      switch (error.type.ordinal()) {
        case 0:
          issueType = SetupIssueType.PowerSaverMode;
          break;
        case 1:
          issueType = SetupIssueType.BackgroundRestriction;
          break;
        case 2:
        case 14:
          issueType = SetupIssueType.LocationPermission;
          break;
        case 3:
          issueType = SetupIssueType.BatteryOptimization;
          break;
        case 4:
          issueType = SetupIssueType.OnePlusDeepOptimization;
          break;
        case 5:
        case 8:
        case 13:
          issueType = SetupIssueType.LocationSettings;
          break;
        case 6:
          issueType = SetupIssueType.WifiScanning;
          break;
        case 7:
          issueType = SetupIssueType.PlayServicesConnectionError;
          break;
        case 9:
          issueType = SetupIssueType.ActivityRecognitionPermission;
          break;
        case 10:
          issueType = SetupIssueType.OverlayPermission;
          break;
        case 11:
          issueType = SetupIssueType.AirplaneMode;
          break;
        // Unmatched ordinals are skipped, and several ordinals share one issue type, so the array
        // may hold repeats or be empty.
        default:
          continue;
      }
      errors.put(issueType.value);
    }

    JSONArray warnings = new JSONArray();
    for (GallevoSettingWarning warning : gallevoSettings.warnings) {
      SetupIssueType issueType;
      switch (warning.type.ordinal()) {
        case 0:
          issueType = SetupIssueType.PowerSaverMode;
          break;
        case 12:
        case 16:
        case 17:
          issueType = SetupIssueType.Bluetooth;
          break;
        case 15:
          issueType = SetupIssueType.LocationPermission;
          break;
        default:
          continue;
      }
      warnings.put(issueType.value);
    }

    try {
      data.put("errors", errors);
      data.put("warnings", warnings);
    } catch (JSONException ignored) { }

    data.put("standbyBucket", standbyBucket);

    // For example, identical data 10 hours after the last diagnostic is not saved, while the same
    // data 25 hours later, or any change in errors, warnings or bucket, is saved. The comparison
    // is on the serialized string, so the same issues listed in a different order count as a
    // change.
    if (lastDiagnostic == null ||
            (currentTimeMillis - lastDiagnostic.getTimestamp() >= TimeUnit.HOURS.toMillis(24) ||
                    !(lastDiagnostic.getValue().equals(data.toString())))) {
      JSONObject options = createEventJson(this.sdkState, currentTimeMillis, currentTimeMillis);
      try {
        options.put("diagnosticType", 0);
      } catch (JSONException e) { }
      DebugDataStore.DebugEntry entry = new DebugDataStore.DebugEntry(
              "SdkDiagnostic",
              options,
              data);
      eventQueue.save(entry);
      // Kept in memory so the next call compares against this entry without reading the store.
      lastDiagnostic = entry;
    }

  }

  public void logCollisionCallbackDelay(final long accidentTimestamp, final long eventTimestamp,
      final long appCallbackTime, final long appCallbackReturnTimeDelta,
      final CollisionStage type) {
    // UNKNOWN stages are not recorded at all.
    if (type == CollisionStage.UNKNOWN) {
      return;
    }
    GallevoLogger.logDebugTagged("DebugDataManager", "saveAccidentCallbackDelay",
                          "Saving collision debug data for : " + accidentTimestamp + ", type:" + type.getCode(),
                          new Object[0]);
    JSONObject options = createEventJson(this.sdkState, eventTimestamp, eventTimestamp);
    JSONObject data = new JSONObject();
    try {
      options.put("subType",
                  SettingKeyNames.names.get(ServiceErrorType.CollisionCallbackDelay));
      options.put("tripTimestamp", accidentTimestamp);
      String callbackType;
      switch (type.ordinal()) {
        case 0:
          callbackType = CCollisionEvent.Stage.UNKNOWN.name();
          break;
        case 1:
          callbackType = CCollisionEvent.Stage.FIRST.name();
          break;
        case 2:
          callbackType = CCollisionEvent.Stage.SECOND.name();
          break;
        case 3:
          callbackType = CCollisionEvent.Stage.THIRD.name();
          break;
        default:
          // IllegalStateException is not caught by the JSONException handler below, so an unmapped
          // stage reaches the caller and nothing is saved.
          throw new IllegalStateException("Unexpected collision type: " + type);
      }
      data.put("callbackType", callbackType);
      data.put("eventTimestamp", eventTimestamp);
      data.put("appCallbackTimestamp", appCallbackTime);
      data.put("appCallbackReturnTimestamp", appCallbackReturnTimeDelta);
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException("DebugDataManager", "saveAccidentCallbackDelay", e,
                                 "Error saving accident callback delay debug data: " + e.getMessage(),
                                 new Object[0]);
    }
    // Saved even after a JSONException, so the entry may lack some options or data fields.
    eventQueue.save(new DebugDataStore.DebugEntry("SdkInstrumentation", options, data));
  }

  public void logTripStartExtrapolation(Trip trip, TripStartExtrapolationDetails details) {
    // The trip timestamp serves as both start and end of the event.
    long timestamp = trip.timestamp;
    JSONObject options = createEventJson(sdkState, timestamp, timestamp);
    JSONObject data = new JSONObject();
    try {
      options.put("subType", "TripStartExtrapolation");

      final TripInfo lastTripInfo = details.getLastTripInfo();
      data.put("lastTripTimestamp", lastTripInfo.getTripStartTimestamp());
      data.put("lastTripEndLocationLatitude", lastTripInfo.getTripEndLocationLatitude());
      data.put("lastTripEndLocationLongitude", lastTripInfo.getTripEndLocationLongitude());
      data.put("lastTripType", lastTripInfo.getTripType().value);
      data.put("lastTripTaggedVehicle", lastTripInfo.getVehicleId());

      data.put("computedExtrapolatedDistance", details.getExtrapolatedDistance());
      // Saving happens inside the try, so a JSON error here drops the whole entry, unlike the
      // collision delay path.
      eventQueue.save(
        new DebugDataStore.DebugEntry("TripInternalData", options,
                                      data));
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException("DebugDataManager", "saveTripStartExtrapolationDetails", e,
                                 "Error when saving trip start extrapolation details json", new Object[0]);
    }
  }

  /**
   * Shared options header for the event methods, whose callers here always pass equal start and
   * end times. A JSONException stops filling at the failing key, and the partly filled object is
   * still returned.
   */
  public static JSONObject createEventJson(
    GallevoPreferences sdkState, long timestamp,
    long timestampEnd) {
    JSONObject retVal = new JSONObject();
    try {
      retVal.put("driverId", sdkState.getDriverId());
      retVal.put("applicationId",
                 SdkHelpers.parseSdkKey(sdkState.getSdkConfig().sdkKey).applicationId);
      retVal.put("timestamp", timestamp);
      retVal.put("timestampEnd", timestampEnd);
      retVal.put("buildNumber", GallevoSdkUtils.getSdkVersionString());
      retVal.put("version", 1);
      retVal.put("deviceType", Build.MANUFACTURER + "-" + Build.MODEL);
      retVal.put("deviceVersion", PermissionUtils.deviceVersion);
      retVal.put("timezone", TimeZone.getDefault().getID());
    } catch (JSONException ignored) {
    }
    return retVal;
  }

}
