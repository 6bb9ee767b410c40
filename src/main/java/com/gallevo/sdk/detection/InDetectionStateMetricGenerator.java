/*
 * Keeps counters and running averages of in-detection events per event type, along with one detail
 * record per event, and mirrors them to a JSON file in the SDK directory. The constructor loads
 * that file into metricsByKey. Each handled intent updates the map and rewrites the whole file.
 * toJson returns the file's contents and then resets both the map and the file. The map mixes
 * value types: the key "details" holds a list of DetailMetrics and every other key holds an
 * InDetectionStateMetrics, so loading, saving and updating all branch on that key.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

/**
 * Class to keep track of driveState - in/out of drive transitions.
 * Stores the number of times a drive starts, the number of times there is an in_detection -
 * out_detection event and average durations/GPS points for these events.
 */
public class InDetectionStateMetricGenerator extends TripDataSource {

  /**
   * Used to locate the SDK directory on every read and write of the metric file.
   */
  private Context context;

  /**
   * Keys are event type names, plus "total" for every event and "details" for the per-event list;
   * values are cast by key, so a value of the other kind under a key breaks the casts.
   */
  private Map<String, Object> metricsByKey;

  public InDetectionStateMetricGenerator(Context context) {
    this.context = context;
    GallevoSdkUtils.moveLegacyFileToSdkDir(context,
        "gallevo_inDetectionStateMetricFile");
    // After this call the map is never null, even when the file is missing or unreadable.
    loadMetrics();
  }

  /**
   * Rebuilds the map from the file, and creates the file when it does not exist yet.
   */
  private void loadMetrics() {
    metricsByKey = new HashMap<>();

    // Metric File doesn't exist
    File sdkDir = GallevoSdkUtils.getSdkDirectory(context);
    File inDetectionStateMetricFile = new File(sdkDir,
        "gallevo_inDetectionStateMetricFile");
    // A missing file is replaced by one holding an empty JSON object, so later reads in toJson
    // find a file.
    if (!inDetectionStateMetricFile.exists()) {
      metricsByKey = new HashMap<>();
      saveMetrics();
      return;
    }

    JSONObject metricFileContent = GallevoSdkUtils.readJsonFromFile(context,
        "gallevo_inDetectionStateMetricFile");
    // Unreadable content leaves the map empty and the file as it is.
    if (metricFileContent == null) {
      return;
    }

    // Metric File exists
    try {
      Iterator<String> keys = metricFileContent.keys();
      boolean hasDetails = false;
      while (keys.hasNext()) {
        String key = keys.next();
        if (key.equals("details")) {
          // Will handle details separately
          hasDetails = true;
          continue;
        }

        // Every key other than "details" must map to a JSON object; the first failure jumps to the
        // catch, keeping only the entries read before it.
        metricsByKey.put(key, new InDetectionStateMetrics(metricFileContent.getJSONObject(key)));
      }

      // Initialize details
      if (hasDetails) {
        // Entries are rebuilt in stored order, so the list keeps the order in which events
        // arrived.
        JSONArray detailJSONArray = metricFileContent.getJSONArray("details");
        ArrayList<DetailMetrics> detailsArray = new ArrayList<>();
        for (int i = 0; i < detailJSONArray.length(); i++) {
          JSONObject detail = detailJSONArray.getJSONObject(i);
          DetailMetrics detailsMetric = new DetailMetrics(detail);
          detailsArray.add(detailsMetric);
        }
        metricsByKey.put("details", detailsArray);
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugTagged("InDetectionStateMetricGenerator", "loadGeneratorFields",
          "Error occurred extracting inDetectionState metric field from JSON: " + e.getMessage());
    }
  }

  /**
   * Serialises the whole map into one JSON object and overwrites the file, so the file always
   * matches the map after a call.
   */
  private void saveMetrics() {
    JSONObject metricFileContent = new JSONObject();
    for (String key : metricsByKey.keySet()) {
      if (key.equals("details")) {
        // Handle details separately
        ArrayList<DetailMetrics> detailsArray =
            (ArrayList<DetailMetrics>) metricsByKey.get("details");
        // Detail entries whose toJson returned null are left out of the array.
        JSONArray jsonArray = new JSONArray();
        for (DetailMetrics detailMetrics : detailsArray) {
          JSONObject detailsJson = detailMetrics.toJson();
          if (detailsJson != null) {
            jsonArray.put(detailsJson);
          }
        }

        try {
          metricFileContent.put("details", jsonArray);
        } catch (JSONException e) {
          GallevoLogger.logDebugTagged("InDetectionStateMetricGenerator", "writeToFile",
              "Couldn't store metrics for: details: " + e.getMessage());
        }

        continue;
      }

      InDetectionStateMetrics detectionStateMetric =
          (InDetectionStateMetrics) metricsByKey.get(key);
      JSONObject metricJSON = detectionStateMetric.toJson();
      if (metricJSON == null) {
        return;
      }

      try {
        metricFileContent.put(key, metricJSON);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged("InDetectionStateMetricGenerator", "writeToFile",
            "Couldn't store metrics for: " + key + ": " + e.getMessage());
      }
    }

    try {
      // Write failures are only logged, so the in-memory map can be ahead of the file until the
      // next successful save.
      GallevoSdkUtils.writeBytesToSdkFile(context,
          "gallevo_inDetectionStateMetricFile",
          metricFileContent.toString().getBytes(StandardCharsets.UTF_8));
    } catch (FileNotFoundException e) {
      GallevoLogger.logDebugTagged("InDetectionStateMetricGenerator", "writeToFile",
          "Error opening inDetectionState metric file: " + e.getMessage());
    } catch (IOException e) {
      GallevoLogger.logDebugTagged("InDetectionStateMetricGenerator", "writeToFile",
          "Unable to close inDetectionState metric output stream: " + e.getMessage());
    }
  }

  @Override
  public void handleIntent(Intent intent) {
    // Intents with any other action are ignored.
    if (intent.getAction().equals("in_detection_event")) {
      DetectionEventParcel parcel =
          intent.getParcelableExtra("in_detection_event");

      // Accumulators are created lazily, the first time a type name is seen.
      if (!metricsByKey.containsKey(parcel.getTypeName())) {
        metricsByKey.put(parcel.getTypeName(), new InDetectionStateMetrics());
      }

      InDetectionStateMetrics detectionMetric =
          (InDetectionStateMetrics) metricsByKey.get(parcel.getTypeName());
      detectionMetric.addEvent(parcel);

      // Every event is also added to "total", so its totalCount equals the sum of totalCount over
      // the per-type entries.
      if (!metricsByKey.containsKey("total")) {
        metricsByKey.put("total", new InDetectionStateMetrics());
      }

      InDetectionStateMetrics totalDetectionMetric =
          (InDetectionStateMetrics) metricsByKey.get("total");
      totalDetectionMetric.addEvent(parcel);

      if (!metricsByKey.containsKey("details")) {
        metricsByKey.put("details", new ArrayList<>());
      }

      ArrayList<DetailMetrics> detailsMetric =
          (ArrayList<DetailMetrics>) metricsByKey.get("details");
      // Arguments are positional: timestamp fills duration, reason name fills nextState, message
      // fills nextStateReason, priority and retry count fill the previous and current confidences,
      // expiry fills startTimestamp and tag fills tripStartDetectorId. A detail is added even for
      // TEARDOWN, which addEvent skips.
      detailsMetric.add(new DetailMetrics(
          parcel.getTimestamp(),
          parcel.getReason().name(),
          parcel.getMessage(),
          parcel.getPriority(),
          parcel.getRetryCount(),
          parcel.getExpiryTimestamp(),
          parcel.getTag()
      ));

      // The file is rewritten after every event, so a crash loses at most the event being handled.
      saveMetrics();
    }
  }

  @Override
  public JSONObject toJson() {
    // Reads the file rather than the map; because every change is saved at once, both normally
    // agree. The result is null when the file can't be read.
    JSONObject json =
        GallevoSdkUtils.readJsonFromFile(context,
            "gallevo_inDetectionStateMetricFile");

    // Clears the file and in memory metrics.
    metricsByKey = new HashMap<>();
    // With an empty map this writes "{}", so the next report starts from zero.
    saveMetrics();

    return json;
  }

  @Override
  void open() {
    // Only the file is deleted; the map keeps its contents, and the next saveMetrics writes them
    // back.
    File metricFile = new File(GallevoSdkUtils.getSdkDirectory(context),
        "gallevo_inDetectionStateMetricFile");
    if (!metricFile.delete()) {
      GallevoLogger.logError("InDetectionStateMetricGenerator", "deleteMetricFile",
          "Unable to delete file: " + metricFile.getName());
    }
  }

  @Override
  public List<String> getBlobIds() {
    // Returns the one-element list holding the in_detection_event action name.
    return supportedActions;
  }

  @Override
  public InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.InDetectionState;
  }

  /**
   * One record per handled event, written by toJson and read back by the JSON constructor.
   */
  private static class DetailMetrics {
    private long duration;
    private String nextState;
    private String nextStateReason;

    private int previousActivityInDriveConfidence;

    private long startTimestamp;
    private String tripStartDetectorId;

    private int currentActivityInDriveConfidence;

    public DetailMetrics(long duration, String nextState, String nextStateReason,
                         int previousActivityInDriveConfidence,
                         int currentActivityInDriveConfidence, long startTimestamp, String tripStartDetectorId) {
      this.duration = duration;
      this.nextState = nextState;
      this.nextStateReason = nextStateReason;
      this.previousActivityInDriveConfidence = previousActivityInDriveConfidence;
      this.currentActivityInDriveConfidence = currentActivityInDriveConfidence;
      this.startTimestamp = startTimestamp;
      this.tripStartDetectorId = tripStartDetectorId;
    }

    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put("duration", duration);
        json.put("nextState", nextState);
        json.put("nextStateReason", nextStateReason);
        json.put("previousActivityInDriveConfidence",
            previousActivityInDriveConfidence);
        json.put("currentActivityInDriveConfidence", currentActivityInDriveConfidence);
        json.put("startTimestamp", startTimestamp);
        json.put("tripStartDetectorId", tripStartDetectorId);
      } catch (JSONException e) {
        GallevoLogger
            .logDebugTagged("InDetectionStateMetricGenerator$DetailMetrics", "toJson",
                "Exception occurred when trying to convert inDetectionState metrics to JSON: " +
                    e.getMessage());
        // Null tells saveMetrics to skip this record.
        return null;
      }

      return json;
    }

    /**
     * The five leading fields are required; if one is missing, the catch leaves it and every later
     * field at its Java default.
     */
    public DetailMetrics(JSONObject json) {
      try {
        duration = json.getLong("duration");
        nextState = json.getString("nextState");
        nextStateReason = json.getString("nextStateReason");
        previousActivityInDriveConfidence =
            json.getInt("previousActivityInDriveConfidence");
        currentActivityInDriveConfidence =
                json.getInt("currentActivityInDriveConfidence");
        // Records without this key load with -1.
        startTimestamp = json.optLong("startTimestamp", -1);
        // JSONObject.put with a null value stores no key, so a null id written by toJson comes
        // back here as null.
        if(json.has("tripStartDetectorId")) {
          tripStartDetectorId = json.getString("tripStartDetectorId");
        } else {
          tripStartDetectorId = null;
        }
      } catch (JSONException e) {
        GallevoLogger.logDebug(
            "Couldn't extract field from JSON object when creating metric: "
                + e.getMessage());
      }
    }
  }

  /**
   * Represent a driveState - inDrive/outDrive output.
   * Stores number of times the drive state changes from outDrive-inDrive (trips), inDrive-outDrive
   * and calculates the average number of GPS points and average duration for these events.
   */
  private static class InDetectionStateMetrics {

    // Trip metrics
    int tripStartCount;
    /**
     * All averages are integer running means kept alongside their counts; they can't be recomputed
     * exactly from the stored values.
     */
    long tripStartAverageDuration;
    int tripStartAverageNumGPSPoints;

    // False In-Detection metrics
    int falseInDetectionCount;
    long falseInDetectionAverageDuration;
    int falseInDetectionAverageNumGPSPoints;

    // Total count metrics
    int totalCount;
    long totalAverageDuration;
    int totalAverageNumGPSPoints;

    public InDetectionStateMetrics() {
      this.tripStartCount = 0;
      this.tripStartAverageDuration = 0;
      this.tripStartAverageNumGPSPoints = 0;

      this.falseInDetectionCount = 0;
      this.falseInDetectionAverageDuration = 0;
      this.falseInDetectionAverageNumGPSPoints = 0;

      this.totalCount = 0;
      this.totalAverageDuration = 0;
      this.totalAverageNumGPSPoints = 0;
    }

    /**
     * Each average is updated as (old * (n - 1) + value) / n with integer division. For example,
     * values 10 then 15 give 10, then (10 * 1 + 15) / 2 = 12, not 12.5.
     */
    public void addEvent(DetectionEventParcel event) {
      // TEARDOWN events change no counter, not even the totals.
      if (event.getReason() == DriveState.TEARDOWN) {
        return;
      }

      // IN_DRIVE counts as a trip start; every other non-teardown reason counts as a false
      // in-detection.
      if (event.getReason() == DriveState.IN_DRIVE) {
        tripStartCount += 1;
        // The event timestamp is the value averaged into the duration field.
        tripStartAverageDuration =
            (tripStartAverageDuration * (tripStartCount - 1) + event.getTimestamp()) /
                tripStartCount;

        // The event code is the value averaged into the GPS point field.
        tripStartAverageNumGPSPoints =
            (tripStartAverageNumGPSPoints * (tripStartCount - 1) + event.getCode()) /
                tripStartCount;
      } else {
        falseInDetectionCount += 1;
        falseInDetectionAverageDuration =
            (falseInDetectionAverageDuration * (falseInDetectionCount - 1) +
                event.getTimestamp()) /
                falseInDetectionCount;

        falseInDetectionAverageNumGPSPoints =
            (falseInDetectionAverageNumGPSPoints * (falseInDetectionCount - 1) +
                event.getCode()) /
                falseInDetectionCount;
      }

      // Both branches reach here, so totalCount always equals tripStartCount plus
      // falseInDetectionCount.
      totalCount += 1;
      totalAverageDuration =
          (totalAverageDuration * (totalCount - 1) + event.getTimestamp()) / totalCount;
      totalAverageNumGPSPoints =
          (totalAverageNumGPSPoints * (totalCount - 1) + event.getCode()) / totalCount;
    }

    /**
     * All nine fields are required; on the first missing one, it and the fields after it stay 0.
     */
    public InDetectionStateMetrics(JSONObject json) {
      try {
        this.tripStartCount = json.getInt("tripStartCount");
        this.tripStartAverageDuration = json.getLong("tripStartAverageDuration");
        this.tripStartAverageNumGPSPoints = json.getInt("tripStartAverageNumGPSPoints");

        this.falseInDetectionCount = json.getInt("falseInDetectionCount");
        this.falseInDetectionAverageDuration =
            json.getLong("falseInDetectionAverageDuration");
        this.falseInDetectionAverageNumGPSPoints =
            json.getInt("falseInDetectionAverageNumGPSPoints");

        this.totalCount = json.getInt("totalCount");
        this.totalAverageDuration = json.getLong("totalAverageDuration");
        this.totalAverageNumGPSPoints = json.getInt("totalAverageNumGPSPoints");
      } catch (JSONException e) {
        GallevoLogger.logDebug(
            "Couldn't extract field from JSON object when creating metric: "
                + e.getMessage());
      }
    }

    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put("tripStartCount", tripStartCount);
        json.put("tripStartAverageDuration", tripStartAverageDuration);
        json.put("tripStartAverageNumGPSPoints", tripStartAverageNumGPSPoints);

        json.put("falseInDetectionCount", falseInDetectionCount);
        json.put("falseInDetectionAverageDuration", falseInDetectionAverageDuration);
        json.put("falseInDetectionAverageNumGPSPoints", falseInDetectionAverageNumGPSPoints);

        json.put("totalCount", totalCount);
        json.put("totalAverageDuration", totalAverageDuration);
        json.put("totalAverageNumGPSPoints", totalAverageNumGPSPoints);

        // Terminated count is not tracked and always written as 0
        json.put("terminatedCount", 0);
      } catch (JSONException e) {
        GallevoLogger
            .logDebugTagged("InDetectionStateMetricGenerator$InDetectionStateMetrics", "toJson",
                "Exception occurred when trying to convert inDetectionState metrics to JSON: " +
                    e.getMessage());
        return null;
      }

      return json;
    }
  }

  /**
   * Shared by handleIntent's action check and getBlobIds.
   */
  private static final List<String> supportedActions = Collections.singletonList("in_detection_event");
}
