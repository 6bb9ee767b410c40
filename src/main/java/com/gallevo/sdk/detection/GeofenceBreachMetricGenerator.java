/*
 * Counts geofence breach broadcasts and keeps the two counts in a JSON file in the SDK directory
 * so they persist between instances. The constructor loads the saved counts, handleIntent raises
 * them and rewrites the file on every breach, and toJson returns the saved JSON and then resets
 * the counts to zero. getBlobIds reports only the geofence_breach_event action.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceBreachMetricGenerator extends TripDataSource {
  private int totalGeofenceBreaches;
  private int geofenceBreachesWithoutLocation;
  public static final int METRIC_VERSION = 0;

  private static final List<String> ACTIONS = Collections.singletonList(
          "geofence_breach_event"
  );

  private Context context;

  GeofenceBreachMetricGenerator(Context context) {
    this.totalGeofenceBreaches = 0;
    this.geofenceBreachesWithoutLocation = 0;
    this.context = context;
    // Counts start at zero and stay zero when no JSON is read; a key missing from the JSON also
    // gives zero.
    GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_geofence_breach_metrics");
    JSONObject json = GallevoSdkUtils.readJsonFromFile(context,
            "gallevo_geofence_breach_metrics");
    if (json != null) {
      totalGeofenceBreaches = json.optInt("totalGeofenceBreach", 0);
      geofenceBreachesWithoutLocation =
              json.optInt("numGeofenceBreachWithNoLocation", 0);
    }
  }

  /**
   * Overwrites the whole file with both counters. A failure is only logged, so the in-memory
   * counts run ahead of the file until the next successful write.
   */
  private void writeToFile() {
    JSONObject json = new JSONObject();
    try {
      json.put("totalGeofenceBreach", this.totalGeofenceBreaches);
      json.put("numGeofenceBreachWithNoLocation", this.geofenceBreachesWithoutLocation);

      GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_geofence_breach_metrics",
              json.toString().getBytes(StandardCharsets.UTF_8));
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(
              "GeofenceBreachMetricGenerator",
              "writeToFile",
              e,
              "Unable to add geofence breach metric fields to the JSON Object: %s",
              e.getMessage());
    } catch (IOException e) {
      GallevoLogger.logDebugWithException(
              "GeofenceBreachMetricGenerator",
              "writeToFile",
              e,
              "Unable to write geofence breach metric to file: %s",
              e.getMessage());
    }
  }

  @Override
  void handleIntent(Intent broadcast) {
    if (broadcast == null) {
      return;
    }

    String action = broadcast.getAction();
    if ("geofence_breach_event".equals(action)) {
      // A broadcast without this extra is treated as having a location, so only the total rises.
      boolean hasLocation =
        broadcast.getBooleanExtra("geofenceBreachWithLocation", true);
      this.totalGeofenceBreaches++;
      if (!hasLocation) {
        this.geofenceBreachesWithoutLocation++;
      }
      writeToFile();
    }
  }

  @Override
  JSONObject toJson() {
    // Reads the file, not the fields, and then resets the counts to zero and persists them.
    // Example: after 3 breaches, one of them without a location, it returns 3 and 1, and the file
    // now holds 0 and 0. The result is null whenever no JSON can be read.
    JSONObject json = GallevoSdkUtils.readJsonFromFile(context,
            "gallevo_geofence_breach_metrics");
    // reset
    this.totalGeofenceBreaches = 0;
    this.geofenceBreachesWithoutLocation = 0;
    writeToFile();
    return json;
  }

  @Override
  void open() {
    // Deletes the persisted metric file.
    File metricFile = new File(GallevoSdkUtils.getSdkDirectory(context),
            "gallevo_geofence_breach_metrics");
    // delete also returns false when no file exists yet, so the warning appears in that case too.
    if (!metricFile.delete()) {
      GallevoLogger.logWarn(
          "GeofenceBreachMetricGenerator",
          "deleteMetricFile",
          "Unable to delete geofence breach metric file: %s",
          metricFile.getName());
    }
  }

  @Override
  List<String> getBlobIds() {
    return ACTIONS;
  }

  @Override
  InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.Geofence;
  }
}
