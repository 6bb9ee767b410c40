/*
 * Fetches the driver's shift schedule from the backend and keeps the locally stored copy in step
 * with it. It builds a GET request path from the URL-encoded driver id and sends it with the SDK
 * key. On status 200 it removes any queued BUSINESS_HOURS_CHANGED callback, records the poll time
 * and compares the body with the stored schedule. When the body differs, it stores it, logs a
 * BusinessHoursData event, and closes out any pause whose reason is BusinessHours. It then parses
 * the body into a shift detail and, if asked to and the body changed, broadcasts it. Other status
 * codes return null, and any exception is rethrown unchecked.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoShiftDetail;
import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.data.PauseTrackingInfo;
import com.gallevo.sdk.data.TimestampedPayload;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.HttpResponse;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessHoursManager {

  /**
   * fetches business hours from the backend.
   *
   * @param broadcast if true, broadcasts the updated shift detail to the application
   * if the business hours have changed.
   */
  @kotlin.jvm.JvmStatic
  public static final GallevoShiftDetail fetchBusinessHours(Context context, boolean broadcast){
    // The whole body is wrapped so that every Throwable, including checked ones such as the
    // JSONException from parsing or the encoding exception from URLEncoder, reaches the caller
    // through rethrow without a throws clause.
    try {
      Intrinsics.checkNotNullParameter(context, "context");
      GallevoPreferences sharedPrefs = GallevoPreferences.getInstance(context);
      // The driver id is encoded as UTF-8 form data so spaces or '&' cannot break the query
      // string; for example "a b&c" becomes "a+b%26c".
      String urlPath = String.format(
              "/sdk/v1/shift?user_id=%s",
              URLEncoder.encode(
                      sharedPrefs.getGallevoConfiguration().getDriverId(), StandardCharsets.UTF_8.name())
      );
      HttpResponse httpResponse = HttpFunctions
              .get(
                      "businessHours",
                      context,
                      urlPath,
                      sharedPrefs.getGallevoConfiguration().getSdkKey()
              );
      switch (httpResponse.statusCode) {
        case 200:
          GallevoLogger.logDebugTagged("BusinessHoursManager",
                  "getBusinessHoursFromServer", "Network call to refresh business hours is successful.");
          // This time is taken once and later stored as the last poll timestamp, so the recorded
          // value is the time just after the response arrived.
          long currentTimeMillis = ClockUtil.currentTimeMillis();
          DataStore dataStore = DataStore.getInstance();
          Intrinsics.checkNotNullExpressionValue(dataStore, "CentralDataStore.getInstance()");
          SdkCallbackDataStore dataStoreSdkCallback = dataStore.getSdkCallbackDataStore();
          Intrinsics.checkNotNullExpressionValue(dataStoreSdkCallback, "sdkCallbackDataStore");
          List<TimestampedPayload> callbacks = dataStoreSdkCallback.loadCallbacks();
          // The callback list is scanned first so that deleteCallback is only issued when at least
          // one BUSINESS_HOURS_CHANGED entry is actually queued.
          boolean isSdkCallbackAvailable = false;
          for (TimestampedPayload callback : callbacks) {
            if (callback.getType() == EventType.BUSINESS_HOURS_CHANGED) {
              isSdkCallbackAvailable = true;
              break;
            }
          }
          if (isSdkCallbackAvailable) {
            dataStoreSdkCallback.deleteCallback(-1L, EventType.BUSINESS_HOURS_CHANGED);
          }
          // The poll timestamp is recorded on every 200 response, whether or not the schedule
          // content changed.
          sharedPrefs.setLastBusinessHoursPollTimestamp(currentTimeMillis);
          byte[] bytes = httpResponse.body;
          Intrinsics.checkNotNullExpressionValue(bytes, "response.bytes");
          Charset charset = StandardCharsets.UTF_8;
          Intrinsics.checkNotNullExpressionValue(charset, "StandardCharsets.UTF_8");
          String businessHours = new String(bytes, charset);
          // Starts as true, so a missing stored schedule, as on the first fetch, counts as a
          // change. The comparison below is exact string equality, so a body with the same JSON
          // content but different whitespace still counts as changed.
          boolean changed = true;
          if (sharedPrefs.getBusinessHoursSchedule() != null
                  && Intrinsics.areEqual(sharedPrefs.getBusinessHoursSchedule(), businessHours)) {
            changed = false;
          } else {
            sharedPrefs.setBusinessHoursSchedule(businessHours);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(businessHours, "businessHours");
            GallevoPreferences pref = GallevoPreferences.getInstance(context);
            long timestamp = ClockUtil.currentTimeMillis();
            JSONObject event = SdkEventLogger.createEventJson(pref, timestamp, timestamp);
            event.put("subType", "BusinessHoursData");
            // The body is parsed as a JSON object only here, after the raw string is already
            // stored. A body that is not a JSON object throws, and the exception leaves through
            // rethrow.
            JSONObject businessHoursJson = new JSONObject(businessHours);
            TrackerCore trackerCore = TrackerCore.getInstance(context);
            Intrinsics.checkNotNull(trackerCore);
            Intrinsics.checkNotNullExpressionValue(trackerCore, "GallevoImpl.getOrCreateInstance(context)!!");
            trackerCore.getConfigManager().logEvent("BusinessHoursData", event, businessHoursJson);
            // Only a pause whose reason is BusinessHours is closed out. A PauseTrackingInfo
            // spanning from pausedAt to now, in Auto mode, is saved, and then the pause fields are
            // cleared to -1, -1 and null.
            if (sharedPrefs.getPauseReason() == UploadWindow.BusinessHours) {
              Long pausedAtTimestamp = sharedPrefs.getPausedAtTimestamp();
              Intrinsics.checkNotNullExpressionValue(pausedAtTimestamp, "sharedPreferences.pausedAtTimestamp");
              long pausedAt = pausedAtTimestamp.longValue();
              long resumedAt = ClockUtil.currentTimeMillis();
              DetectionMode detectionMode = DetectionMode.Auto;
              UploadWindow reason = sharedPrefs.getPauseReason();
              PauseTrackingInfo pausedTimeObj =
                      new PauseTrackingInfo(pausedAt, resumedAt, detectionMode, reason);
              DataStore.getInstance().savePauseTrackingInfo(pausedTimeObj);
              Intrinsics.checkNotNullParameter(context, "context");
              GallevoPreferences sharedPreferences = GallevoPreferences.getInstance(context);
              Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
              sharedPreferences.setPausedAtTimestamp(-1L);
              sharedPreferences.setPausedTillTimestamp(-1L);
              sharedPreferences.setPauseReason(null);
            }
          }
          // Parsing happens on both the changed and unchanged paths, so every 200 response returns
          // a shift detail.
          GallevoShiftDetail shiftDetail = ShiftParser.parseBusinessHours(businessHours);
          GallevoLogger.logDebugTagged("BusinessHoursManager", "getBusinessHoursFromServer",
                  "Fetched Business Hours: " + shiftDetail);
          // A repeat fetch with an identical body returns the detail without notifying the app,
          // even when broadcast is true.
          if (broadcast && changed) {
            GallevoLogger.logDebugTagged("BusinessHoursManager", "getBusinessHoursFromServer",
                    "Broadcasting the updated business hours to the application");
            SdkCallbackDispatcher.onShiftDetail(context, shiftDetail);
          }
          return shiftDetail;
        // These codes are logged before returning null, while any other non-200 code returns null
        // silently.
        case 204:
        case 400:
        case 401:
        case 404:
        case 500:
          GallevoLogger.logDebugTagged("BusinessHoursManager", "getBusinessHoursFromServer",
                  "Failed to refresh business hours with the following code: " + httpResponse.statusCode + " ");
          return null;
        default:
          return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any exception, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter T is unchecked and erased, so the compiler accepts throwing a
    // checked exception here. The method never returns, and its RuntimeException return type only
    // lets callers write "throw rethrow(...)".
    throw (T) thrown;
  }
}
