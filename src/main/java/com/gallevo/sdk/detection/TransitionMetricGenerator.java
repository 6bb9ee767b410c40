/*
 * Counts how often the trip state machine moves from one named state to another and keeps the
 * counts as JSON in a file in the SDK directory. The counts live in a map keyed first by
 * destination state and then by source state. It is loaded from the file at construction and the
 * whole file is rewritten after every transition intent. toJson reads and resets: it returns the
 * file's current contents, then overwrites them with an empty map, so each call reports only the
 * transitions since the previous call. open deletes the file outright.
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

/**
 *
 * Creates metrics for each type of state change that the state machine handles. For each possible
 * tuple (srcState, nextState) of states we define a metric tracking the observed frequency of that
 * tuple.
 *
 */
public class TransitionMetricGenerator extends TripDataSource {

  private static final String TAG = "TSMTransitionMetricGenerator";
  private Context context;
  /**
   * The only blob id reported; the same string is both the intent action and the parcelable extra
   * key handled below.
   */
  private static final List<String> eventNames = Collections.singletonList(
    "trip_state_machine_transition_event");

  /**
   * Its shape matches the file: {toState: {fromState: {count: n}}}.
   */
  private Map<String, Map<String, TransitionMetrics>> metrics;

  public TransitionMetricGenerator(Context context) {
    this.context = context;
    // The legacy file is moved before loading so that counts written at the old location are
    // picked up.
    GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_TSMTransitionMetricFile");
    loadMetrics();
  }

  private void loadMetrics() {
    metrics = new HashMap<>();

    // A missing file is created empty, so later reads find valid JSON.
    if (!new File(GallevoSdkUtils.getSdkDirectory(context),
                 "gallevo_TSMTransitionMetricFile").exists()) {
      metrics = new HashMap<>();
      saveMetrics();
      return;
    }

    JSONObject json = GallevoSdkUtils.readJsonFromFile(context,
            "gallevo_TSMTransitionMetricFile");

    // An unreadable file leaves the map empty, and the next save overwrites it.
    if (json == null) {
      return;
    }

    try {
      // iterate over destination states
      Iterator<String> toStates = json.keys();
      while (toStates.hasNext()) {
        String toState = toStates.next();
        Map<String, TransitionMetrics> fromStateGpsUsageMap = new HashMap<>();
        JSONObject fromStates = json.getJSONObject(toState);

        // iterate over all source states that lead to this destination state
        Iterator<String> fromStatesIterator = fromStates.keys();
        while (fromStatesIterator.hasNext()) {
          String fromState = fromStatesIterator.next();
          JSONObject metric = fromStates.getJSONObject(fromState);
          fromStateGpsUsageMap.put(fromState, new TransitionMetrics(metric));
        }
        metrics.put(toState, fromStateGpsUsageMap);

      }
    } catch (JSONException e) {
      // A malformed entry stops loading at that point; destination states already added stay in
      // the map.
      GallevoLogger.logDebugTagged(TAG, "loadGeneratorFields", "Error occurred extracting gps "
                      + "usage metric field from JSON: " + e.getMessage());
    }
  }

  private void saveMetrics() {
    JSONObject metricsJSON = new JSONObject();

    // iterate over destination states
    for (String toState : metrics.keySet()) {
      Map<String, TransitionMetrics> fromStates = metrics.get(toState);
      JSONObject fromStatesJSON = new JSONObject();

      // iterate over all source states that lead to this destination state
      for (String fromState : fromStates.keySet()) {
        JSONObject fromStateJSON = TransitionMetrics.toJson(fromStates.get(fromState));
        // A null conversion abandons the whole save, and the file keeps its previous contents.
        if (fromStateJSON == null) {
          return;
        }

        try {
          fromStatesJSON.put(fromState, fromStateJSON);
        } catch (JSONException e) {
          GallevoLogger.logDebugTagged(TAG, "writeToFile", "Couldn't store metrics for: "
                          + fromState + ": " + e.getMessage());
        }
      }

      try {
        metricsJSON.put(toState, fromStatesJSON);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged(TAG, "writeToFile", "Couldn't store metrics for: "
                + toState + ": " + e.getMessage());
      }
    }

    try {
      // The file is rewritten in full each time, never appended to.
      GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_TSMTransitionMetricFile",
              metricsJSON.toString().getBytes());
    } catch (FileNotFoundException e) {
      GallevoLogger.logDebugTagged(TAG, "writeToFile", "Error opening state change metric file: "
                      + e.getMessage());
    } catch (IOException e) {
      GallevoLogger.logDebugTagged(TAG, "writeToFile", "Unable to close state change metric output "
                      + "stream: " + e.getMessage());
    }
  }

  @Override public void handleIntent(Intent intent) {
    if (intent.getAction().equals("trip_state_machine_transition_event")) {

      StateTransition transition = intent.getParcelableExtra("trip_state_machine_transition_event");

      // Missing destination or source entries are created with count 0 before incrementing; for
      // example, the first A-to-B transition yields {B: {A: 1}} and a second one makes it 2.
      if (!metrics.containsKey(transition.getToStateName())) {
        Map<String, TransitionMetrics> fromStates = new HashMap<>();
        fromStates.put(transition.getFromStateName(), new TransitionMetrics());
        metrics.put(transition.getToStateName(), fromStates);
      } else if (!metrics.get(transition.getToStateName()).containsKey(transition.getFromStateName())) {
        metrics.get(transition.getToStateName()).put(transition.getFromStateName(), new TransitionMetrics());
      }

      TransitionMetrics toIncrement = metrics.get(transition.getToStateName()).get(transition.getFromStateName());
      TransitionMetrics.increment(toIncrement);

      saveMetrics();
    }
  }

  @Override public JSONObject toJson() {
    // The file is read before the reset, so the returned object holds the counts up to this call;
    // the in-memory map and the file are then both emptied.
    JSONObject metricsJSON = GallevoSdkUtils.readJsonFromFile(this.context,
            "gallevo_TSMTransitionMetricFile");

    this.metrics = new HashMap<>();
    saveMetrics();

    return metricsJSON;
  }

  @Override void open() {
    File file = new File(GallevoSdkUtils.getSdkDirectory(context),
                         "gallevo_TSMTransitionMetricFile");
    // Only the file is deleted, not the in-memory map, so the next transition writes back every
    // count still held in memory; a failed delete, including one for a missing file, is only
    // logged.
    if (!file.delete()) {
      GallevoLogger.logWarn(TAG, "deleteMetricFile",
                             "Unable to delete file: " + file.getName());
    }
  }

  @Override public List<String> getBlobIds() {
    return eventNames;
  }

  @Override public InstrumentedComponent getSnapshot() {
    return InstrumentedComponent.TripStateMachineTransition;
  }

  private static class TransitionMetrics {

    /**
     * Starts at 0 and stays 0 when the stored JSON has no readable count.
     */
    private int count = 0;

    private TransitionMetrics() {}

    private TransitionMetrics(JSONObject json) {
      try {
        count = json.getInt("count");
      } catch (JSONException e) {
        GallevoLogger.logDebug("Couldn't extract field from JSON object when "
                              + "creating metric: " + e.getMessage());
      }
    }

    static void increment(TransitionMetrics metric) {
      metric.count++;
    }

    static JSONObject toJson(TransitionMetrics metric) {
      JSONObject json = new JSONObject();
      try {
        json.put("count", metric.count);
      } catch (JSONException e) {
        GallevoLogger.logDebugTagged(TAG + "$TSMTransitionMetrics", "toJson", "Exception occurred "
                + "when trying to convert gpsUsage metrics to JSON: " + e.getMessage());
        // A null result makes saveMetrics skip writing the file.
        json = null;
      }
      return json;
    }
  }
}
