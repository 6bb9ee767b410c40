/*
 * Reports how much disk the SDK uses for the current driver, as a JSON snapshot: the database
 * file's size plus one log file's size per CallbackType, and their sum. All the work happens in
 * toJson. open and handleIntent do nothing and getBlobIds is empty, so this metric keeps no state
 * between calls apart from its context.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevo.sdk.utilities.CallbackType;
import com.gallevo.sdk.utilities.LogFileWriter;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class DiskUsageMetric extends TripDataSource {

  private static final String TAG = "DiskUsageMetricGenerator";

  private Context context;

  DiskUsageMetric(Context context) {
    this.context = context;
  }

  /** Not used for disk usage metric */
  @Override
  public void open() {}

  /**
   * Finalizes the metric and returns it as a JSON object
   * @return {@link JSONObject} containing usage metrics.
   */
  @Override
  JSONObject toJson() {
    String driverId = GallevoPreferences.getInstance(context).getDriverId();
    File dbSizeFile = DataStore.getDatabaseFile(context, driverId);

    // The size stays 0 when getFolderSize throws IllegalArgumentException, so a missing or
    // unusable file counts as zero bytes rather than failing the metric.
    long dbSizeBytes = 0;
    try {
      dbSizeBytes = GallevoSdkUtils.getFolderSize(dbSizeFile);
    } catch (IllegalArgumentException ex) {
      // Ignore
    }

    long totalSizeBytes = 0;
    JSONObject logSizeBytes = new JSONObject();
    // Sizes are keyed by the enum constant name. A size is still added to the total even if
    // putting it into logSizeBytes failed.
    for (CallbackType eventType : CallbackType.values()) {
      File logFile = LogFileWriter.getLogFile(context, driverId, eventType);
      long size = 0;
      try {
        size = GallevoSdkUtils.getFolderSize(logFile);
      } catch (IllegalArgumentException ex) {
        // Ignore
      }
      try {
        logSizeBytes.put(eventType.name(), size);
      } catch (JSONException ex) {
        GallevoLogger.logDebugTagged(TAG, "finalizeMetric", "JsonException: " + ex.getMessage());
      }
      totalSizeBytes += size;
    }

    // For example, a database of 4096 bytes and logs of 100 and 200 bytes give totalSizeBytes
    // 4396.
    totalSizeBytes += dbSizeBytes;

    try {
      JSONObject json = new JSONObject();
      json.put("totalSizeBytes", totalSizeBytes);
      json.put("dbSizeBytes", dbSizeBytes);
      json.put("logSizeBytes", logSizeBytes);
      return json;
    } catch (JSONException exception) {
      GallevoLogger.logDebugTagged(
          TAG,
          "finalizeMetric",
          "Error occurred while obtaining the size of the DB on Phone: %s",
          exception.getMessage());
      // Null is returned only when building the outer JSON object fails.
      return null;
    }
  }

  /** Not used for disk usage metric */
  @Override
  public void handleIntent(Intent intent) {}

  /**
   * @return list of event ids that this metric listens to.
   */
  @Override
  List<String> getBlobIds() {
    return Collections.emptyList();
  }

  @Override
  InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.StorageUsage;
  }
}
