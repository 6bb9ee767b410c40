/*
 * Record for one trip classification, keyed by driver and start timestamp. It carries an end time,
 * a request id, a trip type, attestation results per string key and a list of blob ids. The record
 * round-trips through JSON: toJson writes every field, and fromJson reads each field
 * independently, falling back to the same defaults that create uses. Equality and hashing use only
 * the scalar fields, while isSameTrip compares only driver and start timestamp.
 */
package com.gallevo.sdk.detection;

import android.util.Log;

import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MdfTripClassificationRow {
  /**
   * Serialized under componentDataMap but excluded from equals and hashCode.
   */
  private HashMap<String, AttestationResult> componentDataMap;

  /**
   * getBlobIds returns this same list, so changes by callers and addBlobId are visible in the row.
   */
  private ArrayList<String> blobIds;

  public String driverId;
  public long timestamp;
  public long timestampEnd;
  public String ptcRequestId;
  public int ptcTripType;

  public MdfTripClassificationRow(
      String driverId,
      long timestamp,
      long timestampEnd,
      String ptcRequestId,
      int ptcTripType,
      HashMap<String, AttestationResult> componentDataMap,
      ArrayList<String> blobIds) {
    this.driverId = driverId;
    this.timestamp = timestamp;
    this.timestampEnd = timestampEnd;
    this.ptcRequestId = ptcRequestId;
    this.ptcTripType = ptcTripType;
    this.componentDataMap = componentDataMap;
    this.blobIds = blobIds;
  }

  /**
   * Uses the same defaults as fromJson: end -1, request id empty, trip type -2, empty map and
   * list.
   */
  public static MdfTripClassificationRow create(String driverId, long timestamp) {
    return new MdfTripClassificationRow(
        driverId,
        timestamp,
        -1, // default
        "", // default
        -2, // default
        new HashMap<>(), // default
        new ArrayList<>()); // default
  }

  public ArrayList<String> getBlobIds() {
    return blobIds;
  }

  public JSONObject toJson() {
    final JSONObject jsonObject = new JSONObject();
    // All puts share one try, so a JSONException skips the remaining keys and the partially filled
    // object is still returned after logging.
    try {
      jsonObject.put("driverId", driverId);
      jsonObject.put("timestamp", timestamp);
      jsonObject.put("timestampEnd", timestampEnd);
      jsonObject.put("ptcRequestId", ptcRequestId);
      jsonObject.put("ptcTripType", ptcTripType);
      jsonObject.put("componentDataMap", componentDataToJson());
      jsonObject.put("blobIds", new JSONArray(blobIds));
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "toJson",
          Log.getStackTraceString(e));
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    final MdfTripClassificationRow testRow = (MdfTripClassificationRow)object;
    // The map and blob ids are ignored, so rows that differ only there are equal; hashCode uses
    // the same five fields, which keeps the two consistent.
    return timestamp == testRow.timestamp && timestampEnd == testRow.timestampEnd
        && Objects.equals(driverId, testRow.driverId)
        && Objects.equals(ptcRequestId, testRow.ptcRequestId)
        && Objects.equals(ptcTripType, testRow.ptcTripType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(driverId, timestamp, timestampEnd, ptcRequestId, ptcTripType);
  }

  /**
   * Each key is read in its own try, so a missing or mistyped key is logged and falls back to its
   * default without affecting the others. For example, {"driverId":"d","timestamp":5} yields end
   * -1, request id empty, trip type -2, an empty map and an empty list.
   */
  public static MdfTripClassificationRow fromJson(JSONObject jsonObject) {
    String driverId = "";
    long timestamp = -1;
    long timestampEnd = -1;
    String ptcRequestId = "";
    int ptcTripType = -2;
    HashMap<String, AttestationResult> componentDataMap = new HashMap<>();
    ArrayList<String> blobIds = new ArrayList<>();
    try {
      driverId = jsonObject.getString("driverId");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      timestamp = jsonObject.getLong("timestamp");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      timestampEnd = jsonObject.getLong("timestampEnd");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      ptcRequestId = jsonObject.getString("ptcRequestId");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      ptcTripType = jsonObject.getInt("ptcTripType");
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      componentDataMap = parseComponentDataMap(
          jsonObject.getJSONObject("componentDataMap"));
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    try {
      final JSONArray blobIdsJsonArray = jsonObject.getJSONArray("blobIds");
      blobIds = new ArrayList<>();
      for (int i = 0; i < blobIdsJsonArray.length(); i++) {
        // optString converts each array element to a string rather than throwing.
        blobIds.add(blobIdsJsonArray.optString(i));
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged(
          "MdfTripClassificationDataStoreRow",
          "fromJson",
          Log.getStackTraceString(e));
    }
    return new MdfTripClassificationRow(
        driverId, timestamp, timestampEnd, ptcRequestId, ptcTripType, componentDataMap, blobIds);
  }

  public void addBlobId(String blobId) {
    blobIds.add(blobId);
  }

  private static HashMap<String, AttestationResult> parseComponentDataMap(
      JSONObject jsonDataMap) {
    final HashMap<String, AttestationResult> componentDataMap = new HashMap<>();
    final Iterator<String> iter = jsonDataMap.keys();
    while (iter.hasNext()) {
      final String key = iter.next();
      final JSONObject componentDataJson = jsonDataMap.optJSONObject(key);
      // missing values stay null
      Integer verdict = null;
      try {
        verdict = componentDataJson.getInt("verdict");
      } catch (JSONException e) {
      }
      Double probability = null;
      try {
        probability = componentDataJson.getDouble("probability");
      } catch (JSONException e) {
      }
      String opaqueData = null;
      try {
        opaqueData = componentDataJson.getString("opaqueData");
      } catch (JSONException e) {
      }
      // Each key gets an entry even when all three of its fields are missing.
      componentDataMap.put(key, new AttestationResult(verdict, probability, opaqueData));
    }
    return componentDataMap;
  }

  private JSONObject componentDataToJson() {
    final JSONObject jsonObject = new JSONObject();
    for (Map.Entry<String, AttestationResult> entry : componentDataMap.entrySet()) {
      // Each entry has its own try, so a failed entry is logged and omitted while the other
      // entries are still written.
      try {
        jsonObject.put(entry.getKey(), entry.getValue().toJson());
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged(
            "MdfTripClassificationDataStoreRow",
            "createComponentDataJson",
            Log.getStackTraceString(e));
      }
    }
    return jsonObject;
  }

  public static boolean isSameTrip(MdfTripClassificationRow row1, MdfTripClassificationRow row2) {
    // Looser than equals: rows with the same driver and start timestamp but different end times or
    // types count as the same trip.
    return row1.driverId.equals(row2.driverId) && row1.timestamp == row2.timestamp;
  }
}
