/*
 * Aggregates GPS usage events received as intents into running averages keyed by event type name
 * and then by tracking id, with a "total" entry per type, and sums event timestamps into
 * totalDuration. saveMetrics mirrors every change to a JSON file in the SDK directory, and
 * loadMetrics reads that file back at construction after any legacy file is moved. toJson hands
 * out the file's contents and then resets all counts, so each report covers events since the
 * previous one. open deletes the file without touching memory.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsUsageMetricGenerator extends TripDataSource {

  private static final List<String> ACTIONS = Collections.singletonList
      ("gps_usage_event");

  private Context context;

  /**
   * The outer key is the event type name; the inner key is a tracking id or "total".
   */
  private Map<String, Map<String, GpsUsageMetrics>> metrics;
  private long totalDuration = 0;

  public GpsUsageMetricGenerator(Context context) {
    this.context = context;
    GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_gpsUsageMetricFile");
    loadMetrics();
  }

  // Count and running averages of the gps usage samples for one key
  private static class GpsUsageMetrics {
    int count;
    long averageDuration;
    int averageNumPoints;

    public GpsUsageMetrics() {
      count = 0;
      averageDuration = 0;
      averageNumPoints = 0;
    }

    /**
     * Integer running mean, truncated: new = (old * (n - 1) + x) / n. With an average of 10 after
     * one sample, adding 15 gives (10 * 1 + 15) / 2 = 12. The timestamp feeds averageDuration and
     * the event code feeds averageNumPoints.
     */
    public void addSample(GpsUsageEvent sample) {
      ++count;
      averageDuration = (averageDuration * (count - 1) + sample.getTimestamp()) / count;
      averageNumPoints = (averageNumPoints * (count - 1) + sample.getEventCode()) / count;
    }

    /**
     * A missing or mistyped field stops parsing there, leaving that field and later ones at zero;
     * a missing count leaves all three at zero.
     */
    public GpsUsageMetrics(JSONObject jsonObject) {
      try {
        count = jsonObject.getInt("count");
        averageDuration = jsonObject.getLong("averageDuration");
        averageNumPoints = jsonObject.getInt("averageNumPoints");
      } catch (JSONException e) {
        GallevoLogger.logDebug("Couldn't extract field from JSON object when creating metric: " +
            e.getMessage());
      }
    }

    /**
     * Returns null on failure, which makes saveMetrics abandon the whole write.
     */
    public JSONObject toJson() {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("count", count);
        jsonObject.put("averageDuration", averageDuration);
        jsonObject.put("averageNumPoints", averageNumPoints);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged("GpsUsageMetricGenerator$GpsUsageMetrics", "toJson",
            "Exception occurred when trying to convert gpsUsage metrics to JSON: " + e.getMessage());
        jsonObject = null;
      }
      return jsonObject;
    }
  }

  @Override
  public void handleIntent(Intent intent) {
    // Intents with any other action are ignored.
    if (intent.getAction().equals("gps_usage_event")) {

      GpsUsageEvent usageEvent = intent.getParcelableExtra("gps_usage_event");

      // A new type gets its tracking entry and its "total" entry together. A tracking id of
      // "total" shares that entry, so such a sample is added to it twice.
      if (!metrics.containsKey(usageEvent.getTypeName())) {
        // Construct new source entry for metrics
        Map<String, GpsUsageMetrics> data = new HashMap<String, GpsUsageMetrics>();
        data.put(usageEvent.getTrackingId(), new GpsUsageMetrics());
        data.put("total", new GpsUsageMetrics());
        metrics.put(usageEvent.getTypeName(), data);
      } else {
        Map<String, GpsUsageMetrics> data = metrics.get(usageEvent.getTypeName());
        if (!data.containsKey(usageEvent.getTrackingId())) {
          data.put(usageEvent.getTrackingId(), new GpsUsageMetrics());
        }
      }

      Map<String, GpsUsageMetrics> data = metrics.get(usageEvent.getTypeName());
      GpsUsageMetrics mainMetric = data.get(usageEvent.getTrackingId());
      mainMetric.addSample(usageEvent);
      GpsUsageMetrics totalMetric = data.get("total");
      totalMetric.addSample(usageEvent);
      totalDuration += usageEvent.getTimestamp();
      // Every event rewrites the whole file.
      saveMetrics();
    }
  }

  @Override
  public List<String> getBlobIds() {
    return ACTIONS;
  }

  @Override
  public InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.GpsUsage;
  }

  @Override
  public JSONObject toJson() {
    JSONObject jsonObject = GallevoSdkUtils.readJsonFromFile(context,
        "gallevo_gpsUsageMetricFile");
    metrics = new HashMap<String, Map<String, GpsUsageMetrics>>();
    totalDuration = 0;
    saveMetrics();
    return jsonObject;
  }

  @Override
  void open() {
    // delete the metric file
    File metricsFile = new File(GallevoSdkUtils.getSdkDirectory(context),
        "gallevo_gpsUsageMetricFile");
    if (!metricsFile.delete()) {
      GallevoLogger.logWarn(
          "GpsUsageMetricGenerator",
          "deleteMetricFile",
          "Unable to delete file: " + metricsFile.getName());
    }
  }

  /**
   * A missing file is created holding empty state. A file that reads as null leaves metrics empty
   * without rewriting it. The "totalDuration" key is read as a number and every other key as one
   * type's map; a JSONException keeps the types loaded before it.
   */
  private void loadMetrics() {
    metrics = new HashMap<String, Map<String, GpsUsageMetrics>>();
    File file = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_gpsUsageMetricFile");

    if (!file.exists()) {
      metrics = new HashMap<String, Map<String, GpsUsageMetrics>>();
      totalDuration = 0;
      saveMetrics();
      return;
    }

    JSONObject jsonObject = GallevoSdkUtils.readJsonFromFile(context,
        "gallevo_gpsUsageMetricFile");
    if (jsonObject == null) {
      return;
    }

    try {
      Iterator<String> keys = jsonObject.keys();
      while (keys.hasNext()) {
        String key = keys.next();

        if (key.equals("totalDuration")) {
          totalDuration = jsonObject.getLong("totalDuration");
        } else {
          Map<String, GpsUsageMetrics> events = new HashMap<String, GpsUsageMetrics>();

          JSONObject eventMap = jsonObject.getJSONObject(key);
          Iterator<String> eventKeys = eventMap.keys();
          while (eventKeys.hasNext()) {
            String eventKey = eventKeys.next();
            events.put(eventKey, new GpsUsageMetrics(eventMap.getJSONObject(eventKey)));
          }

          metrics.put(key, events);
        }
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("GpsUsageMetricGenerator", "loadGeneratorFields",
          "Error occurred extracting gps usage metric field from JSON: " + e.getMessage());
    }
  }

  /**
   * Writes {type: {trackingId: {count, averageDuration, averageNumPoints}}, totalDuration: n},
   * replacing the file. An entry whose put fails is logged and left out.
   */
  private void saveMetrics() {
    JSONObject jsonObject = new JSONObject();

    for (String key : metrics.keySet()) {
      Map<String, GpsUsageMetrics> metric = metrics.get(key);

      JSONObject metricMap = new JSONObject();
      for (String eventKey : metric.keySet()) {
        GpsUsageMetrics eventMetric = metric.get(eventKey);
        JSONObject event = eventMetric.toJson();
        try {
          if (event == null) {
            // This returns from saveMetrics itself, so the file is not rewritten at all.
            return;
          }
          metricMap.put(eventKey, event);
        } catch (JSONException e) {
          GallevoLogger.logDebugTagged(
              "GpsUsageMetricGenerator",
              "writeToFile",
              "Couldn't store metrics for: " + eventKey + ": " + e.getMessage());
        }
      }

      try {
        jsonObject.put(key, metricMap);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged(
            "GpsUsageMetricGenerator",
            "writeToFile",
            "Couldn't store metrics for: " + key + ": " + e.getMessage());
      }
    }
    try {
      jsonObject.put("totalDuration", totalDuration);
      // getBytes() with no argument uses the platform default charset.
      GallevoSdkUtils.writeBytesToSdkFile(
          context,
          "gallevo_gpsUsageMetricFile",
          jsonObject.toString().getBytes());
    } catch (FileNotFoundException e) {
      GallevoLogger.logDebugTagged("GpsUsageMetricGenerator", "writeToFile",
          "Error opening gps usage metric file: " + e.getMessage());
    } catch (IOException e) {
      GallevoLogger.logDebugTagged("GpsUsageMetricGenerator", "writeToFile",
          "Unable to close gps usage metric output stream: " + e.getMessage());
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("GpsUsageMetricGenerator", "writeToFile",
          "Couldn't store metrics for: totalDuration: " + e.getMessage());
    }
  }
}
