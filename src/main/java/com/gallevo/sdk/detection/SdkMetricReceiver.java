/*
 * Subscribes on the local broadcast manager to every action any metric collector names, and
 * forwards each received intent to all collectors. When an event arrives more than a day after the
 * stored window start, it first saves each collector's JSON as a debug entry and moves the window
 * start forward. The window start is kept in preferences, where -1 means unset. After unregister,
 * events are ignored.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.utilities.ClockUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkMetricReceiver extends ReceiverBase {
  private final Context context;
  private final DataStore metricSink;
  private final GallevoPreferences store;
  private boolean enabled = true;
  private List<TripDataSource> collectors;

  public SdkMetricReceiver(Context context, DataStore dataStore) {
    this.context = context;
    this.metricSink = dataStore;
    this.store = GallevoPreferences.getInstance(context);
    // On first use the window start becomes now, so the first flush waits a full day.
    if (store.getLastSdkMetricTimestamp() == -1) {
      store.setLastSdkMetricTimestamp(ClockUtil.currentTimeMillis());
    }
    // Built once; the same instances receive intents and produce the daily reports.
    collectors = createCollectors(context, dataStore);
    // Listen for every action any collector is interested in.
    IntentFilter filter = new IntentFilter();
    for (TripDataSource collector : collectors) {
      for (String action : collector.getBlobIds()) {
        filter.addAction(action);
      }
    }
    register(LocalBroadcastManager.getInstance(context), filter);
  }

  public void unregister() {
    unregister(LocalBroadcastManager.getInstance(context));
    // Any event delivered after this point returns at once in onEvent.
    enabled = false;
  }

  @Override
  public void onEvent(Context context, Intent intent) {
    if (!enabled) {
      return;
    }

    long end = ClockUtil.currentTimeMillis();
    long start = store.getLastSdkMetricTimestamp();
    // Covers the stored value having been reset to -1 after construction: the window starts now
    // and no flush happens on this event.
    if (start == -1) {
      store.setLastSdkMetricTimestamp(end);
      start = end;
    }

    // Example: start 0 and end 86,400,001 flushes, while exactly 86,400,000 does not; flushing
    // happens only when an event arrives, not on a timer.
    if (end - start > (24 * 60 * 60 * 1000)/* day in milliseconds */) {
      for (TripDataSource collector : collectors) {
        JSONObject data = collector.toJson();
        // Collectors returning null are skipped; every other one gets its own entry covering the
        // same start and end.
        if (data != null) {
          InstrumentedComponent type = collector.getSnapshot();
          JSONObject eventJson = SdkEventLogger.createEventJson(store, start, end);
          try {
            // If the put fails, the entry is still saved without metricType.
            eventJson.put("metricType", type.value);
          } catch (JSONException ignored) {
          }
          metricSink.getDebugDataStore().save(new DebugDataStore.DebugEntry(
              "SdkMetric", eventJson, data));
        }
      }
      // Advanced only after a flush, so the window start stays fixed until then.
      store.setLastSdkMetricTimestamp(end);
    }

    // Emit actions that each component is listening on.
    for (TripDataSource collector : collectors) {
      // Runs after any flush, so the collectors handle the triggering intent only after the
      // previous window has been reported.
      collector.handleIntent(intent);
    }
  }

  public static void shutdownCollectors(Context context) {
    // Builds a fresh set of collectors with no data store and calls open on each; these are new
    // instances, not those held by any receiver.
    for (TripDataSource collector : createCollectors(context, null)) {
      collector.open();
    }
  }

  /**
   * List order sets the order of both the flush entries and the intent forwarding; only
   * ActivityUsageMetricGenerator takes the data store, which is null when called from
   * shutdownCollectors.
   */
  static List<TripDataSource> createCollectors(Context context, DataStore dataStore) {
    ArrayList<TripDataSource> res = new ArrayList<TripDataSource>();
    res.add(new NetworkMetricGenerator(context));
    res.add(new InDetectionStateMetricGenerator(context));
    res.add(new GpsUsageMetricGenerator(context));
    res.add(new CpuMetricGenerator(context));
    res.add(new ActivityUsageMetricGenerator(dataStore));
    res.add(new JobSchedulerMetrics(context));
    res.add(new TransitionMetricGenerator(context));
    res.add(new DriveResumesMetric(context));
    res.add(new DiskUsageMetric(context));
    res.add(new PlayApiClientSuspendedMetricGenerator(context));
    res.add(new PublicApiMetricGenerator(context));
    res.add(new CollisionLatencyMetricGenerator(context));
    res.add(new GeofenceBreachMetricGenerator(context));
    return res;
  }

}
