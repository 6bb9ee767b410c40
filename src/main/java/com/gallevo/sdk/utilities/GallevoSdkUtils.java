package com.gallevo.sdk.utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gallevo.sdk.DriveInfo;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveType;
import com.gallevo.sdk.GallevoInsurancePeriod;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.LocationPoint;
import com.gallevo.sdk.LocationPointWithTimestamp;
import com.gallevo.sdk.cdetectorlib.CTripFeatures;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.SpeedLimitQueryPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.Vehicle;
import com.gallevo.sdk.detection.ActivityTransitionConfig;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.detection.JobScheduleUtils;
import com.gallevo.sdk.detection.PeriodType;
import com.gallevo.sdk.detection.SdkConfig;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.TravelMode;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.manager.SdkEventLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.net.HttpURLConnection;

import okhttp3.Headers;
import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers of the SDK: files in the SDK directory, handlers and loopers, ids, and
 * conversions between location types.
 */
public final class GallevoSdkUtils {

  private static final String TAG = "GallevoSdkUtils";

  static final String SDK_VERSION = "1.0.0";

  /** Speeds at or above 5 mph count as driving. */
  private static final double MIN_DRIVING_SPEED_MPS = 2.2351999282836914;

  private static final int MAX_IDENTIFIER_LENGTH = 256;

  private static final double EARTH_RADIUS_METERS = 6371008.8;
  private static final String REQUEST_USER_ID_HEADER = "X-Request-User-Id";

  private GallevoSdkUtils() {}

  public static String getSdkVersionString() {
    return SDK_VERSION;
  }

  /** An identifier is non-blank, at most 256 characters, and has no whitespace or control characters. */
  public static boolean isValidIdentifier(String input) {
    if (input == null || input.isEmpty() || input.length() > MAX_IDENTIFIER_LENGTH) {
      return false;
    }
    for (int i = 0; i < input.length(); i++) {
      char c = input.charAt(i);
      if (Character.isWhitespace(c) || Character.isISOControl(c)) {
        return false;
      }
    }
    return true;
  }

  public static void logFailedResult(GallevoOperationResult result) {
    GallevoLogger.logError(TAG, "logFailedResult", "Operation failed: %s, %s",
        result.getErrorCode(), result.getErrorMessage());
  }

  public static String nullIfEmpty(String value) {
    return TextUtils.isEmpty(value) ? null : value;
  }

  /** The driver id of the set-up SDK, or null before the app context is known. */
  public static String getStoredUserId() {
    Context context = GallevoContentProvider.getAppContext();
    if (context == null) {
      return null;
    }
    return GallevoPreferences.getInstance(context).getDriverId();
  }

  // Handlers and loopers.

  /** A handler on the calling thread's looper, or on the main looper if the thread has none. */
  public static Handler createCurrentLooperHandler() {
    Looper looper = Looper.myLooper();
    return new Handler(looper != null ? looper : Looper.getMainLooper());
  }

  /** A handler that runs a message only while the driver that posted it is still the current one. */
  public static Handler createLooperHandler(Looper looper) {
    return new MessageDispatchHandler(looper);
  }

  /** Posts runnable tagged with the current driver, so a handler from createLooperHandler drops it after a driver change. */
  public static void postDelayedWithTag(Context context, Runnable runnable, long delayMillis, Handler handler) {
    String userId = GallevoPreferences.getInstance(context).getDriverId();
    Message message = Message.obtain(handler, runnable);
    message.arg1 = userId == null ? 0 : userId.hashCode();
    handler.sendMessageDelayed(message, delayMillis);
  }

  public static void assertOnLooper(Looper looper) {
    if (Looper.myLooper() != looper) {
      GallevoLogger.logError(TAG, "assertOnLooper", "Called off the expected looper on thread %s",
          Thread.currentThread().getName());
    }
  }

  /** Checks that the caller runs on the SDK's own looper. */
  public static void assertOnCurrentLooper() {
    assertOnLooper(com.gallevo.sdk.detection.HandlerHolder.getLooper());
  }

  public static void warnIfOnLooper(Looper looper) {
    if (Looper.myLooper() == looper) {
      GallevoLogger.logWarn(TAG, "warnIfOnLooper", "Blocking work on looper of thread %s",
          Thread.currentThread().getName());
    }
  }

  /** The EU region has its own endpoint; every other region uses the default one (unless the app set one). */
  public static String getApiBaseUrl(GallevoRegion region) {
    String override = com.gallevo.sdk.detection.ApiEndpoints.getBaseUrlOverride();
    if (override != null) {
      return override;
    }
    return region == GallevoRegion.EU ? "https://sdk-api.eu.example" : "https://sdk-api.example";
  }

  // Locations.

  public static double haversineDistanceMeters(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
        * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** A fix from Android; the estimated speed (-1) and smoothed position (-200) stay unset. */
  public static GPS toGps(Location location) {
    GPS.Builder builder = new GPS.Builder()
        .setTimestamp(location.getTime())
        .setLatitude(location.getLatitude())
        .setLongitude(location.getLongitude())
        .setAltitude(location.getAltitude())
        .setCourse(location.getBearing())
        .setHorizontalAccuracy(location.getAccuracy())
        .setRawSpeed(location.getSpeed())
        .setEstimatedSpeed(-1D)
        .setSmoothedLatitude(-200D)
        .setSmoothedLongitude(-200D);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
      builder.setVerticalAccuracy(location.getVerticalAccuracyMeters());
    }
    return builder.build();
  }

  /** The sample's fix with the filter's estimated speed and smoothed position. */
  public static GPS rebuildSmoothedGps(SpeedSample sample) {
    return new GPS.Builder(sample.gps)
        .setEstimatedSpeed(sample.speed)
        .setSmoothedLatitude(sample.latitude)
        .setSmoothedLongitude(sample.longitude)
        .build();
  }

  public static boolean isDrivingSpeed(GPS gps) {
    return gps != null && gps.estimatedSpeed >= MIN_DRIVING_SPEED_MPS;
  }

  /** The country of the mobile network, else of the SIM, else of the default locale; upper case. */
  public static String getCountryCode(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String code = null;
    if (tm != null) {
      code = tm.getNetworkCountryIso();
      if (TextUtils.isEmpty(code)) {
        code = tm.getSimCountryIso();
      }
    }
    if (TextUtils.isEmpty(code)) {
      code = Locale.getDefault().getCountry();
    }
    return code == null ? "" : code.toUpperCase(Locale.US);
  }

  // Trips and callbacks.

  /** An unknown or missing reason gives null. */
  public static TripEndReason parseTripEndReason(String reason) {
    if (reason == null) {
      return null;
    }
    try {
      return TripEndReason.valueOf(reason);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /** The public insurance period of a trip's period; none for Invalid. */
  public static GallevoInsurancePeriod toInsurancePeriod(PeriodType period) {
    if (period == null) {
      return null;
    }
    switch (period) {
      case Period1:
        return GallevoInsurancePeriod.PERIOD_1;
      case Period2:
        return GallevoInsurancePeriod.PERIOD_2;
      case Period3:
        return GallevoInsurancePeriod.PERIOD_3;
      default:
        return null;
    }
  }

  public static CollisionStage getCallbackType(Intent intent) {
    return CollisionStage.fromCode(intent.getIntExtra("accident_callback_key", -1));
  }

  // Files.

  /** The SDK's directory under the app's files directory. */
  public static File getSdkDirectory(Context context) {
    File dir = new File(context.getFilesDir(), "com.gallevo.sdk");
    if (!dir.exists() && !dir.mkdirs()) {
      GallevoLogger.logWarn(TAG, "getSdkDirectory", "Unable to create " + dir);
    }
    return dir;
  }

  /** Moves a file the SDK once kept in the files directory into the SDK directory. */
  public static void moveLegacyFileToSdkDir(Context context, String fileName) {
    File legacy = new File(context.getFilesDir(), fileName);
    if (legacy.exists() && !legacy.renameTo(new File(getSdkDirectory(context), fileName))) {
      GallevoLogger.logWarn(TAG, "moveLegacyFileToSdkDir", "Unable to move " + fileName);
    }
  }

  public static void writeBytesToSdkFile(Context context, String fileName, byte[] data)
      throws IOException {
    writeFileBytes(new File(getSdkDirectory(context), fileName), data, false);
  }

  public static void writeFileBytes(File file, byte[] data, boolean append) throws IOException {
    try (FileOutputStream out = new FileOutputStream(file, append)) {
      out.write(data);
    }
  }

  /** The JSON stored in the SDK file, or null when it is missing or unreadable. */
  public static JSONObject readJsonFromFile(Context context, String fileName) {
    File file = new File(getSdkDirectory(context), fileName);
    if (!file.exists()) {
      return null;
    }
    try (FileInputStream in = new FileInputStream(file)) {
      return new JSONObject(readInputStreamAsString(in));
    } catch (IOException | JSONException e) {
      GallevoLogger.logDebugTagged(TAG, "readJsonFromFile", "Unable to read " + fileName + ": " + e);
      return null;
    }
  }

  /** The bytes of the stream; a read error gives an empty array. */
  public static byte[] readInputStreamAsBytes(InputStream in) {
    try {
      return StreamUtils.readInputStreamAsBytes(in);
    } catch (IOException e) {
      GallevoLogger.logDebugTagged(TAG, "readInputStreamAsBytes", "Read failed: " + e);
      return new byte[0];
    }
  }

  public static String readInputStreamAsString(InputStream in) {
    return new String(readInputStreamAsBytes(in), StandardCharsets.UTF_8);
  }

  public static void writeWithWriterCallback(Writer writer, TextExporter exporter) throws IOException {
    exporter.write(writer);
    writer.flush();
  }

  /** The size of a file, or of all files under a directory; a missing file is refused. */
  public static long getFolderSize(File file) {
    if (!file.exists()) {
      throw new IllegalArgumentException(file + " does not exist");
    }
    if (!file.isDirectory()) {
      return file.length();
    }
    long size = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        size += getFolderSize(child);
      }
    }
    return size;
  }

  public static boolean deleteRecursively(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    return file.delete() || !file.exists();
  }

  public static void deleteFilesWithPrefix(File dir, String prefix) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      if (file.getName().startsWith(prefix) && !deleteRecursively(file)) {
        GallevoLogger.logWarn(TAG, "deleteFilesWithPrefix", "Unable to delete " + file.getName());
      }
    }
  }

  // Uploads.

  /**
   * Runs an upload of every data type now, through the SDK's scheduler, and requests the UPLOAD job. On the
   * scheduler's own thread, where upload rounds run, it does nothing: the flushes of a round (its reads, its saved
   * snapshot) don't start another.
   */
  public static void uploadAllDataTypes() {
    TrackerCore trackerCore = TrackerCore.peekInstance();
    if (trackerCore != null && !Thread.currentThread().getName().startsWith("ZDExecService1")) {
      JobScheduleUtils.scheduleUpload(trackerCore.getContext(), trackerCore.getSessionManager());
    }
  }

  // Configuration and identity.

  /**
   * The same SDK identity (key, driver and region); the other settings may change without a new
   * setup.
   */
  public static boolean isSameConfiguration(GallevoConfiguration stored, GallevoConfiguration requested) {
    return TextUtils.equals(stored.getSdkKey(), requested.getSdkKey())
        && TextUtils.equals(stored.getDriverId(), requested.getDriverId())
        && stored.getRegion() == requested.getRegion();
  }

  /** The SDK's own id for a driver of an app on a device: a SHA-256 hash of all the inputs. */
  public static String computeDriverId(String packageName, String applicationId, String driverId,
                                       String deviceId, GallevoRegion region) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      String input = packageName + "|" + applicationId + "|" + driverId + "|" + deviceId + "|" + region;
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest(input.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format(Locale.US, "%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      GallevoLogger.logError(TAG, "computeDriverId", "No SHA-256: " + e.getMessage());
      return null;
    }
  }

  /** Whether the SDK config turns feature generation on for trips. */
  public static boolean isFeatureEnabled(Context context) {
    SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
    return sdkConfig != null && sdkConfig.tripDetection != null && sdkConfig.tripDetection.dvpConfig != null
        && Boolean.TRUE.equals(sdkConfig.tripDetection.dvpConfig.enableFeatureGeneration);
  }

  // Trip measures.

  /** The trip's length in meters: the sum of the steps between its GPS fixes of 65 m accuracy or better. */
  public static double computeTripDistance(DataStore dataStore, Trip trip) {
    List<GPS> points = dataStore.getGpsPointsWithAccuracy(trip.timestamp, trip.timestampEnd, -1, 65);
    double distance = 0;
    for (int i = 1; i < points.size(); i++) {
      GPS previous = points.get(i - 1);
      GPS current = points.get(i);
      distance += haversineDistanceMeters(previous.latitude, previous.longitude, current.latitude,
          current.longitude);
    }
    return distance;
  }

  /** The vehicle tagged for the trip that starts at timestamp, or null. */
  public static String getVehicleIdForTimestamp(DataStore dataStore, long timestamp) {
    Vehicle vehicle = dataStore.getDataPoint(Vehicle.class, timestamp);
    return vehicle == null ? null : vehicle.vehicleId;
  }

  // Trip end and summaries.

  /** Mount when the phone was mounted most of the drive, else Unknown. */
  public static String getPhonePosition(Trip trip) {
    return trip.mountFraction > 0.5 ? "Mount" : "Unknown";
  }

  /** A drive made on a motorcycle is a motorcycle trip; otherwise the detected type stands. */
  public static TravelMode resolveTripType(DataStore dataStore, Trip trip) {
    if (trip.vehicleType == VehicleType.Motorcycle) {
      return TravelMode.Motorcycle;
    }
    return trip.tripTypeV2 == null ? TravelMode.Drive : trip.tripTypeV2;
  }

  /** Stamps the end decision and stores the ended trip. */
  public static void finalizeTrip(GallevoPreferences preferences, DataStore dataStore, Trip trip) {
    trip.tripEndDecisionTimestamp = ClockUtil.currentTimeMillis();
    if (trip.vehicleType == null) {
      trip.vehicleType = preferences.getVehicleType();
    }
    dataStore.saveTrip(trip);
  }

  /** The trip start settings for an auto-started trip; none for other trips. */
  public static ActivityTransitionConfig getAutoStartSettings(Trip trip, Context context) {
    SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
    return trip.isAutoStart() && sdkConfig != null ? SdkHelpers.getTripSettings(sdkConfig) : null;
  }

  /** The newest phone tap in the range, or the range start when there is none. */
  public static long getLastPhoneTapTimestamp(DataStore dataStore, long start, long end) {
    List<PhoneScreenTap> taps = dataStore.getDataPointsOrdered(PhoneScreenTap.class, start, end, 1,
        DataStore.SortOrder.DESC);
    return taps.isEmpty() ? start : taps.get(0).timestamp;
  }

  /**
   * Stores the trip's insight. Its scores come from the native scoring models; without them they
   * stay -1 (not scored).
   */
  public static void calculateAndStoreTripScore(Context context, Trip trip, DataStore dataStore) {
    TripInsight insight = new TripInsight();
    insight.timestamp = trip.timestamp;
    dataStore.saveTripInsight(insight);
  }

  /** The trip's trail with its first and last GPS fixes added as end points. */
  public static List<TripTrail> getTripTrailsWithEndpoints(DataStore dataStore, long start, long end) {
    List<TripTrail> trails = new ArrayList<>(dataStore.getDataPointsAscending(TripTrail.class, start, end, -1));
    List<GPS> first = dataStore.getGpsPoints(start, end, 1, true);
    List<GPS> last = dataStore.getGpsPoints(start, end, 1, false);
    if (!first.isEmpty() && (trails.isEmpty() || trails.get(0).timestamp > first.get(0).timestamp)) {
      trails.add(0, TripTrail.getTripTrailPoint(first.get(0)));
    }
    if (!last.isEmpty() && trails.get(trails.size() - 1).timestamp < last.get(0).timestamp) {
      trails.add(TripTrail.getTripTrailPoint(last.get(0)));
    }
    return trails;
  }

  /** One query point for each trail point marked as a speed limit point. */
  public static List<SpeedLimitQueryPoint> getSpeedLimitQueryPoints(DataStore dataStore, long start,
                                                                    long end, List<TripTrail> trails) {
    List<SpeedLimitQueryPoint> points = new ArrayList<>();
    for (TripTrail trail : trails) {
      if (!trail.isSpeedLimitPoint || trail.timestamp < start || trail.timestamp > end) {
        continue;
      }
      SpeedLimitQueryPoint point = new SpeedLimitQueryPoint();
      point.latitude = trail.latitude;
      point.longitude = trail.longitude;
      point.speedLimitBeginTimestamp = trail.timestamp;
      point.course = trail.course;
      GPS gps = dataStore.getDataPoint(GPS.class, trail.timestamp);
      point.rawSpeed = gps == null ? -1 : gps.rawSpeed;
      points.add(point);
    }
    return points;
  }

  /** The trip with what is stored for it: events, trail, insight, speed limits, detectors, vehicle. */
  public static TripSummary buildTripSummary(Trip trip, DataStore dataStore) {
    TripSummary summary = new TripSummary();
    summary.timestamp = trip.timestamp;
    summary.trip = trip;
    summary.events = dataStore.getEvents(trip.timestamp, trip.timestampEnd, -1, false);
    summary.tripTrail = dataStore.getDataPointsAscending(TripTrail.class, trip.timestamp, trip.timestampEnd, -1);
    summary.tripInsight = dataStore.getDataPoint(TripInsight.class, trip.timestamp);
    SpeedLimitDataPoint speedLimits = dataStore.getDataPoint(SpeedLimitDataPoint.class, trip.timestamp);
    summary.speedLimitData = speedLimits == null ? null : speedLimits.speedLimitData;
    summary.prodDetectors = new ArrayList<>();
    summary.nonProdDetectors = new ArrayList<>();
    for (DetectorInfo detector : dataStore.getDataPointsAscending(DetectorInfo.class, trip.timestamp, trip.timestamp, -1)) {
      (detector.isProd ? summary.prodDetectors : summary.nonProdDetectors).add(detector);
    }
    summary.vehicle = dataStore.getDataPoint(Vehicle.class, trip.timestamp);
    summary.gpsList = new ArrayList<>();
    summary.motionList = new ArrayList<>();
    return summary;
  }

  /** Fills the public drive info of the stored trip that starts at timestamp; false without one. */
  public static boolean fillDriveInfo(DataStore dataStore, long timestamp, DriveInfo driveInfo) {
    Trip trip = dataStore == null ? null : dataStore.getDataPoint(Trip.class, timestamp);
    if (trip == null) {
      return false;
    }
    driveInfo.driveId = Long.valueOf(trip.timestamp).toString();
    driveInfo.startTimeMillis = trip.timestamp;
    driveInfo.endTimeMillis = trip.timestampEnd;
    driveInfo.trackingId = nullIfEmpty(trip.trackingId);
    driveInfo.sessionId = nullIfEmpty(trip.sessionId);
    driveInfo.insurancePeriod = toInsurancePeriod(trip.insurancePeriod);
    driveInfo.driveType = trip.isValid ? GallevoDriveType.DRIVE : GallevoDriveType.INVALID;
    driveInfo.vehicleType = trip.vehicleType == VehicleType.Motorcycle
        ? GallevoVehicleType.MOTORCYCLE : GallevoVehicleType.CAR;
    driveInfo.distanceMeters = trip.distance;
    driveInfo.averageSpeed = trip.averageSpeed;
    driveInfo.maxSpeed = trip.maxSpeed;
    driveInfo.phonePosition = trip.phonePosition;
    TripInsight insight = dataStore.getDataPoint(TripInsight.class, trip.timestamp);
    if (insight != null) {
      driveInfo.score.gallevoScore = insight.gallevoScore;
    }
    for (TripTrail trail : dataStore.getDataPointsAscending(TripTrail.class, trip.timestamp, trip.timestampEnd, -1)) {
      driveInfo.waypoints.add(new LocationPointWithTimestamp(
          new LocationPoint(trail.latitude, trail.longitude), trail.timestamp));
    }
    return true;
  }

  // Debug data.

  private static void logDebugData(String type, GallevoPreferences preferences, Trip trip, JSONObject data) {
    TrackerCore trackerCore = TrackerCore.peekInstance();
    if (trackerCore != null && trackerCore.getConfigManager() != null) {
      trackerCore.getConfigManager().logEvent(type,
          SdkEventLogger.createEventJson(preferences, trip.timestamp, trip.timestampEnd), data);
    }
  }

  public static void sendAdditionalDebugInfo(GallevoPreferences preferences, Trip trip, Context context) {
    try {
      JSONObject data = new JSONObject()
          .put("nonIdleTimeMillis", trip.nonIdleTimeMillis)
          .put("mountFraction", trip.mountFraction)
          .put("phonePosition", trip.phonePosition);
      logDebugData("TripAdditionalInfo", preferences, trip, data);
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG, "sendAdditionalDebugInfo", e, "Unable to build debug info");
    }
  }

  /** The bluetooth devices seen active during the drive, as stored; empty when none can be read. */
  public static JSONObject buildBluetoothDebugInfo(Context context, GallevoPreferences preferences,
                                                   DataStore dataStore, Trip trip) {
    try {
      JSONObject devices = preferences.getActiveBluetoothDevices();
      return devices == null ? new JSONObject() : devices;
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  public static void sendBluetoothDebugData(Context context, GallevoPreferences preferences, Trip trip,
                                            JSONObject bluetoothInfo) {
    logDebugData("BluetoothDebugData", preferences, trip, bluetoothInfo);
  }

  public static void sendTripFeaturesDebugData(CTripFeatures tripFeatures, GallevoPreferences preferences,
                                               Trip trip, Context context) {
    try {
      logDebugData("TripFeatures", preferences, trip, new JSONObject().put("featureCount", tripFeatures.size()));
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG, "sendTripFeaturesDebugData", e, "Unable to build debug info");
    }
  }

  public static void sendVehicleTaggingDebugData(Context context, GallevoPreferences preferences, Trip trip,
                                                 DataStore dataStore) {
    try {
      JSONObject data = new JSONObject()
          .put("vehicleId", getVehicleIdForTimestamp(dataStore, trip.timestamp))
          .put("scannedBeacons", VehicleTaggingUtil.getScannedBeaconsJson(trip, dataStore));
      logDebugData("VehicleTagging", preferences, trip, data);
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG, "sendVehicleTaggingDebugData", e, "Unable to build debug info");
    }
  }

  // Requests to the SDK's backend.

  /** The headers every request carries. */
  public static HashMap<String, String> buildRequestHeaders(Context context) {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("User-Agent", "GallevoSdk/" + SDK_VERSION + " (Android " + Build.VERSION.RELEASE + "; "
        + Build.MODEL + ")");
    return headers;
  }

  /** Common headers, then the caller's (which win), with the caller's id as the request user id. */
  public static void applyRequestHeaders(Context context, HttpURLConnection connection, String userId,
                                         Headers headers) {
    for (Map.Entry<String, String> header : buildRequestHeaders(context).entrySet()) {
      connection.setRequestProperty(header.getKey(), header.getValue());
    }
    if (userId != null) {
      connection.setRequestProperty(REQUEST_USER_ID_HEADER, userId);
    }
    if (headers != null) {
      for (int i = 0; i < headers.size(); i++) {
        connection.setRequestProperty(headers.name(i), headers.value(i));
      }
    }
  }

  public static void addHeadersAndUserId(Context context, Request.Builder builder, String userId,
                                         Headers headers) {
    for (Map.Entry<String, String> header : buildRequestHeaders(context).entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    if (userId != null) {
      builder.header(REQUEST_USER_ID_HEADER, userId);
    }
    if (headers != null) {
      for (int i = 0; i < headers.size(); i++) {
        builder.header(headers.name(i), headers.value(i));
      }
    }
  }

  /** As addHeadersAndUserId, with the user's token as the request token. */
  public static void addRequestHeaders(Context context, Request.Builder builder, String userId,
                                       String userToken, Headers headers) {
    addHeadersAndUserId(context, builder, userId, headers);
    if (userToken != null) {
      builder.header("X-Request-Token", userToken);
    }
  }

  /**
   * Asks the backend whether the SDK key and driver are still valid; an accepted key comes back
   * with the binary SDK config. A failed request carries no status.
   */
  public static AuthenticateResponse authenticateSdkResponse(Context context,
                                                             GallevoConfiguration configuration,
                                                             String deviceId) {
    String path;
    try {
      path = String.format("/sdk/v1/authenticate?user_id=%s&device_id=%s",
          URLEncoder.encode(configuration.getDriverId(), StandardCharsets.UTF_8.name()),
          URLEncoder.encode(deviceId == null ? "" : deviceId, StandardCharsets.UTF_8.name()));
    } catch (UnsupportedEncodingException e) {
      return new AuthenticateResponse(null, null);
    }
    HttpResponse response = HttpFunctions.getForUser("authenticate", context, path,
        configuration.getSdkKey(), configuration.getDriverId(), configuration.getRegion());
    switch (response.statusCode) {
      case 200:
        return new AuthenticateResponse(response.body, AuthStatus.OK);
      case 401:
      case 403:
        return new AuthenticateResponse(null, AuthStatus.INVALID_SDK_KEY);
      case 410:
        return new AuthenticateResponse(null, AuthStatus.USER_DEPROVISIONED);
      case 451:
        return new AuthenticateResponse(null, AuthStatus.REGION_UNSUPPORTED);
      default:
        return new AuthenticateResponse(null, null);
    }
  }
}
