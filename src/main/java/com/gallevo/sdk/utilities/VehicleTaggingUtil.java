package com.gallevo.sdk.utilities;

import android.content.Context;

import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.data.ScannedBeaconInfo;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.GallevoPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VehicleTaggingUtil {
  /**
   * Fetch and return the list of stored vehicle ids.
   */
  public static final List<String> getVehicleIds(final Context context) {
    // The LinkedHashSet drops duplicate ids while keeping the order in which they were first
    // stored.
    Set finalVehicleIds = new LinkedHashSet();
    GallevoPreferences sharedPreferences = GallevoPreferences.getInstance(context);
    Iterable vehicleInfoList = sharedPreferences.getVehicleInfoList();
    Iterator iterator = vehicleInfoList.iterator();

    while (iterator.hasNext()) {
      GallevoVehicleInfo vehicleInfo = (GallevoVehicleInfo) iterator.next();
      String vehicleId = vehicleInfo.getVehicleId();
      finalVehicleIds.add(vehicleId);
    }

    return kotlin.collections.CollectionsKt.toList(finalVehicleIds);
  }

  /**
   * Fetch and return the list of ScannedBeaconInfo for a Trip
   *
   * @param trip                    : trip data object
   * @param dataStore             : DataStore object to fetch scannedBeaconInfo
   * @return                        : array of the scannedBeaconInfo in Json
   */
  public static final JSONArray getScannedBeaconsJson(final Trip trip, final DataStore dataStore) {
    // Beacons are fetched for the span from trip.timestamp to trip.timestampEnd.
    ArrayList scannedBeaconInfoList = dataStore.getDataPointsAscending(ScannedBeaconInfo.class, trip.timestamp, trip.timestampEnd, -1);
    JSONArray jsonArray = new JSONArray();
    // When there are no beacons, an empty array is returned, never null.
    if (!scannedBeaconInfoList.isEmpty()) {
      // A JSONException ends the loop. Beacons added before the failure remain, and that partial
      // array is returned.
      try {
        ScannedBeaconInfo scannedBeaconInfo;
        Iterator iterator = scannedBeaconInfoList.iterator();
        while (iterator.hasNext()) {
          scannedBeaconInfo = (ScannedBeaconInfo) iterator.next();

          JSONObject beaconJSONObject = new JSONObject();
          beaconJSONObject.put("uuid", scannedBeaconInfo.uuid.toString());
          beaconJSONObject.put("major", scannedBeaconInfo.major);
          beaconJSONObject.put("minor", scannedBeaconInfo.minor);
          beaconJSONObject.put("rssi", scannedBeaconInfo.rssi);
          beaconJSONObject.put("timestamp", scannedBeaconInfo.timestamp);
          jsonArray.put(beaconJSONObject);
        }
      } catch (JSONException e) {
        GallevoLogger.logDebugWithException("VehicleTaggingUtil", "getScannedBeaconInfoJsonObjectList", e, "Unable to get list of scanned beacons", new Object[0]);
      }
    }

    return jsonArray;
  }

  /**
   * Fetch and return if the passed vehicle id is a valid identifier.
   *
   * @param vehicleId      : Vehicle id
   * @return               : Valid vehicle state
   */
  public static final boolean isValidVehicleId(final String vehicleId) {
    // The && short-circuits, so the 64-character limit is checked only after the identifier check
    // has passed.
    return GallevoSdkUtils.isValidIdentifier(vehicleId) && vehicleId.length() <= 64;
  }
}
