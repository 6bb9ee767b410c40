/*
 * Sends stored debug entries to the debug-data endpoint and then prunes the store. Entries are
 * kept only if their type appears in the names taken from the upload config, and each becomes a
 * type/key/value JSON object. The method returns without any request if there are no entries, no
 * saved configuration, no matching entries, or if the job is cancelled first. An HTTP 200 deletes
 * stored entries up to the newest timestamp that was sent; any other status leaves the store
 * unchanged.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the entries of the debug data store whose type is enabled by the SDK config.
 *
 * <p>After a successful upload, the uploaded entries are removed from the store.</p>
 */
public class DebugDataUploader {

  private final Context context;
  private final DebugDataStore store;

  DebugDataUploader(Context context, DebugDataStore store) {
    this.context = context;
    this.store = store;
  }

  void uploadDebugData(UploadSdkConfig sdkConfig, kotlinx.coroutines.Job scope) {
    // Entries whose type is not in this set are never added to the request.
    Set<String> eventTypes = SdkHelpers.collectNames(sdkConfig);
    List<DebugDataStore.DebugEntry> entries = store.getAll();

    if (entries.isEmpty()) {
      return;
    }

    // The SDK key comes from the saved configuration, so nothing can be sent before a
    // configuration exists.
    GallevoConfiguration gallevoConfiguration = GallevoPreferences.getInstance(context).getGallevoConfiguration();
    if (gallevoConfiguration == null) {
      return;
    }

    String sdkKey = gallevoConfiguration.getSdkKey();

    // Build JSON array of all entries, filtered by SDK config
    JSONArray jsonArray = new JSONArray();
    // This holds the largest timestamp among entries that made it into the array. If no entry is
    // added, the method returns before it is used.
    long latestTimestamp = 0;
    for (DebugDataStore.DebugEntry entry : entries) {
      String type = entry.getType();
      if (!eventTypes.contains(type)) {
        continue;
      }
      try {
        JSONObject debugData = new JSONObject();
        debugData.put("type", entry.getType());
        debugData.put("key", entry.getKeyJson());
        debugData.put("value", entry.getValueJson());
        // This is updated only after all three puts succeed. An entry whose put throws is logged
        // and left out, and its timestamp is not counted.
        latestTimestamp = Math.max(latestTimestamp, entry.getTimestamp());
        jsonArray.put(debugData);

        // Cancellation returns before any request, so nothing is deleted.
        if (scope.isCancelled()) {
          return;
        }
      } catch (JSONException exception) {
        GallevoLogger.logDebugTagged("DebugDataUploader", "upload",
                "UploadDebugData error:" + exception.getMessage(), new Object[0]);
      }
    }

    if (jsonArray.length() == 0) {
      return;
    }

    if (scope.isCancelled()) {
      return;
    }

    // Upload to the debug data endpoint
    int responseCode = HttpFunctions.postJsonArray("debugData",
        context, "/v1/debug_data?encoding_format=json", jsonArray, sdkKey).statusCode;

    if (responseCode == 200) {
      // The cut-off is the newest timestamp that was sent. For example, entries at 100, 250 and
      // 180 give 250.
      store.deleteBefore(latestTimestamp);
      GallevoLogger.logDebugTagged("DebugDataUploader", "upload",
          "Uploaded debug data: %d points", new Object[]{Integer.valueOf(jsonArray.length())});
    } else {
      // The store is left unchanged, so the same entries are read again on the next call.
      GallevoLogger.logDebugTagged("DebugDataUploader", "upload",
          "Debug data upload failed with status: %d", new Object[]{Integer.valueOf(responseCode)});
    }
  }
}
