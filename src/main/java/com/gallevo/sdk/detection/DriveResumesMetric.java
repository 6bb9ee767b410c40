/*
 * Counts drive-resume events per event name and keeps a running average of each event's timestamp
 * value. The whole map is persisted as JSON to an SDK file after every change, so counts survive
 * process restarts. The constructor migrates a legacy file and then loads it; handleIntent updates
 * one entry and saves; toJson returns the file's contents and then resets both the map and the
 * file; open deletes the file. The in-memory map and the file are shared state, and toJson reports
 * what is in the file, not what is in the map.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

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

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class DriveResumesMetric extends TripDataSource {

  private Context context;
  // map from event name to resume stats for that name
  private Map<String, DriveResumeStats> metricsByKey;
  /**
   * The only action handleIntent reacts to, also used as the extra's key.
   */
  private static final List<String> EVENT_NAMES = Collections.singletonList("drive_resumes_event");

  public DriveResumesMetric(final Context context) {
    this.context = context;

    // The migration must run before loadFromFile, so an existing legacy file is the one that gets
    // loaded.
    GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_DriveResumesMetricFile");
    loadFromFile();
  }

  /**
   * With no file, an empty map is saved so the file exists afterwards. If readJsonFromFile returns
   * null, the map stays empty and the file is left untouched.
   */
  private void loadFromFile() {
    // if there isn't a metric file at all, we want to start fresh
    this.metricsByKey = new HashMap<>();
    File metricFile = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_DriveResumesMetricFile");
    if (!metricFile.exists()) {
      this.metricsByKey = new HashMap<>();
      saveToFile();
    }else{
      // otherwise attempt to fetch the current metrics from the file
      JSONObject json = GallevoSdkUtils.readJsonFromFile(context,
              "gallevo_DriveResumesMetricFile");
      if (json == null) {
        return;
      }
      try {
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
          String key = it.next();
          // getJSONObject throws when a value is not an object. That ends the loop, keeping only
          // the entries parsed before it.
          JSONObject driveResumesstatsObject = json.getJSONObject(key);
          // generate a DriveResumesStats object out of the retrieved JSON
          this.metricsByKey.put(key, new DriveResumeStats(driveResumesstatsObject));
        }
      } catch (JSONException ex) {
        GallevoLogger.logDebugTagged("DriveResumeMetricGenerator", "loadGeneratorFields",
                "Error occurred extracting driver resumes metric field from JSON: "
                        + ex.getMessage());
      }
    }
  }

  /**
   * Returns before writing anything when any entry's toJson() is null, so the previous file
   * contents stay as they were.
   */
  private void saveToFile() {
    JSONObject json = new JSONObject();
    for (String key : metricsByKey.keySet()) {
      JSONObject statsJson = metricsByKey.get(key).toJson();
      if (statsJson == null) {
        return;
      } else {
        try {
          json.put(key, statsJson);
        } catch (JSONException ex) {
          GallevoLogger.logDebugTagged("DriveResumeMetricGenerator", "writeToFile", "Couldn't store metrics for: "
              + key + ": " + ex.getMessage());
        }
      }
    }
    try {
      // The whole map is rewritten each time, encoded as the bytes of the JSON text in the
      // platform default charset.
      GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_DriveResumesMetricFile",
          json.toString().getBytes());
    } catch (FileNotFoundException ex) {
      GallevoLogger.logDebugTagged("DriveResumeMetricGenerator", "writeToFile",
              "Error opening driver resumes metric file: "
                      + ex.getMessage());
    } catch (IOException ex) {
      GallevoLogger.logDebugTagged("DriveResumeMetricGenerator", "writeToFile",
              "Unable to close driver resumes " + "metric output stream: "+ ex.getMessage());
    }
  }

  /**
   * Updates the metric with information from the given intent.
   *
   * @param intent {@link Intent}
   */
  @Override
  public void handleIntent(Intent intent) {
    // Intents with any other action are ignored.
    if (intent.getAction().equals("drive_resumes_event")) {
      NamedTimestamp eventIntent =  intent.getParcelableExtra("drive_resumes_event");
      // this is the first time we're receiving this event type
      if (!metricsByKey.containsKey(eventIntent.getName())) {
        this.metricsByKey.put(eventIntent.getName(), new DriveResumeStats());
      }
      DriveResumeStats.addResume(this.metricsByKey.get(eventIntent.getName()), eventIntent);
      // Saving after every event means a crash loses at most the event being processed.
      saveToFile();
    }
  }

  /**
   * Finalizes the metric and returns it as a JSON object
   *
   * @return {@link JSONObject} containing drive resume metrics.
   */
  @Override
  public JSONObject toJson() {
    // The file is read before the reset below, so the caller gets the accumulated counts. The
    // result is null if the file cannot be read.
    JSONObject response = GallevoSdkUtils.readJsonFromFile(context,
            "gallevo_DriveResumesMetricFile");
    // reset the metrics to empty
    this.metricsByKey = new HashMap<>();
    saveToFile();
    return response;
  }

  @Override
  void open() {
    // Only the file is deleted; the in-memory map is kept, and the next save writes it back to
    // disk.
    File metricFile = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_DriveResumesMetricFile");
    boolean isSuccess = metricFile.delete();
    if (!isSuccess) {
      GallevoLogger.logWarn("DriveResumeMetricGenerator", "deleteMetricFile",
          "Unable to delete file: " + metricFile.getName());
    }
  }

  @Override
  public List<String> getBlobIds() {
    return EVENT_NAMES;
  }

  @Override
  public InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.DriveResume;
  }

  private static class DriveResumeStats {
    // number of resumes recorded
    private int numResumes = 0;
    // running average of the missed duration over all resumes
    long averageMissedDuration = 0;

    /**
     * Incremental mean in long arithmetic with truncating division. For example, an average of 100
     * over 1 resume, plus a new value of 201, gives n=2 and (100*1+201)/2 = 150.
     */
    static void addResume(
            DriveResumeStats stats,
            NamedTimestamp intent) {
      ++stats.numResumes;
      stats.averageMissedDuration = (stats.averageMissedDuration
              * (stats.numResumes - 1) + intent.getTimestamp()) / stats.numResumes;
    }

    private DriveResumeStats() {
    }

    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put("numResumes", this.numResumes);
        json.put("averageMissedDuration", this.averageMissedDuration);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged("DriveResumeMetricGenerator$DriveResumesMetrics", "toJson",
                "Exception occurred when trying to convert DriveResumes metrics to JSON: "
                        + e.getMessage());
        return null;
      }
      return json;
    }

    /**
     * Rebuilds stats from their saved JSON. If numResumes is missing, getInt throws before the
     * average is read, so both fields stay 0.
     */
    public DriveResumeStats(JSONObject jsonObject) {
      try {
        this.numResumes = jsonObject.getInt("numResumes");
        this.averageMissedDuration = jsonObject.getLong("averageMissedDuration");
      } catch (JSONException e) {
        GallevoLogger.logDebug("Couldn't extract field from JSON object when creating metric: " +
            e.getMessage());
      }
    }
  }
}
