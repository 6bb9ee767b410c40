/*
 * Static helpers for the SDK: readers that pull flags and sub-configs out of an SdkConfig and fall
 * back to defaults, SQLite schema helpers, Thrift decoders for the config and the key, and small
 * reflection, JSON and power-state utilities. Most config readers treat a missing section or a
 * null Boolean as off, but several dereference the config itself without a null check, so callers
 * must pass one. The schema helpers build on one another: addStringColumn quotes a value for
 * addColumnWithValue, which calls addColumnIfNotExists, which asks columnExists. isSensorEnabled
 * and the wake-lock and alarm checks derive their answers from getSensorList and getLoggingConfig.
 */
package com.gallevo.sdk.cdetectorlib;

import com.microsoft.thrifty.ThriftException;
import com.microsoft.thrifty.protocol.BinaryProtocol;
import com.microsoft.thrifty.transport.BufferTransport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.DataPointBuilder;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.ActivityTransitionConfig;
import com.gallevo.sdk.detection.DebugDataTypeUploadConfig;
import com.gallevo.sdk.detection.DetectorType;
import com.gallevo.sdk.detection.DeviceBasedSdkConfig;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.SDKKey;
import com.gallevo.sdk.detection.SdkConfig;
import com.gallevo.sdk.detection.SdkLogConfig;
import com.gallevo.sdk.detection.LogLevel;
import com.gallevo.sdk.detection.SdkModeChecks;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.UploadSdkConfig;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelpers {

  /**
   * Equal results pass through unchanged, and SUCCESS yields to the other result. Any two
   * different results that are both not SUCCESS merge to FAILURE.
   */
  public static GallevoWorker.JobResult combineResults(
      GallevoWorker.JobResult result1,
      GallevoWorker.JobResult result2) {
    if (result1 == result2) {
      return result2;
    }

    if (result1 == GallevoWorker.JobResult.SUCCESS) {
      return result2;
    } else if (result2 == GallevoWorker.JobResult.SUCCESS) {
      return result1;
    }

    return GallevoWorker.JobResult.FAILURE;
  }

  /**
   * Ensures the column exists, then sets it to the value in every row of the table. The value is
   * spliced in as raw SQL text, so a string value must already carry quotes, as addStringColumn
   * adds them.
   */
  public static void addColumnWithValue(
      SQLiteDatabase db, String tableName, String columnName, String columnType, String value) {
    addColumnIfNotExists(db, tableName, columnName, columnType);
    db.execSQL("UPDATE " + tableName + " SET " + columnName + " = " + value);
  }

  /**
   * Wraps the default in single quotes so it becomes an SQL string literal; for example, abc
   * becomes 'abc'.
   */
  public static void addStringColumn(SQLiteDatabase db, String tableName, String columnName,
                                     String columnType, String defaultValue) {
    addColumnWithValue(db, tableName, columnName, columnType, "'" + defaultValue + "'");
  }

  /**
   * Returns the device-based section when the config, its misc section and the section itself are
   * all present. Otherwise it returns a newly built default, so callers such as isTrackingEnabled
   * can read fields without a null check.
   */
  public static DeviceBasedSdkConfig getLoggingConfig(final SdkConfig sdkConfig) {
    if (sdkConfig != null && sdkConfig.misc != null && sdkConfig.misc.deviceBasedSdkConfig != null) {
      return sdkConfig.misc.deviceBasedSdkConfig;
    }
    return new DeviceBasedSdkConfig.DeviceBasedSdkConfigBuilder().construct();
  }

  /**
   * Converts the configured job frequency from minutes to seconds; for example, 15 minutes gives
   * 900. Returns null if the config, the heartbeat section or the value is missing.
   */
  public static Integer getDurationSeconds(final SdkConfig sdkConfig) {
    if (sdkConfig != null && sdkConfig.heartbeatConfig != null &&
        sdkConfig.heartbeatConfig.job_frequency_minutes_android != null) {
      return Integer.valueOf(sdkConfig.heartbeatConfig.job_frequency_minutes_android) * 60;
    }
    return null;
  }

  /**
   * The config must not be null. Without a log section, it builds a default whose save level is
   * Debug.
   */
  public static SdkLogConfig getDebugSettings(final SdkConfig sdkConfig) {
    if (sdkConfig.sdkLogConfig == null) {
      return new SdkLogConfig.Builder().setSaveLevel(LogLevel.Debug).create();
    } else {
      return sdkConfig.sdkLogConfig;
    }
  }

  /**
   * Copies the configured detector list and drops any null entries, so a list made only of nulls
   * gives an empty result. A missing or empty list gives a mutable list that holds only
   * DetectorType.Default.
   */
  public static List<DetectorType> getSensorList(final SdkConfig config) {
    if (config != null && config.tripDetection != null &&
        config.tripDetection.tripStartDetectionModeAndroidV2 != null &&
        !config.tripDetection.tripStartDetectionModeAndroidV2.isEmpty()) {
      ArrayList<DetectorType> result = new ArrayList<DetectorType>();

      for (DetectorType detectorType:config.tripDetection.tripStartDetectionModeAndroidV2) {
        if (detectorType != null) {
          result.add(detectorType);
        }
      }
      return result;

    } else {
      return new ArrayList<>(Collections.singletonList(
          DetectorType.Default));
    }
  }

  /** Check if recording is enabled in sdkConfig */
  /** The debug data types the upload config enables. */
  public static List<String> getEnabledDebugDataTypes(final UploadSdkConfig uploadConfig) {
    // Each entry's type is added as it stands, nulls and duplicates included, unlike collectNames,
    // which filters both.
    List<String> types = new ArrayList<>();
    if (uploadConfig != null && uploadConfig.enabledDebugDataTypesUploadConfig != null) {
      for (DebugDataTypeUploadConfig config : uploadConfig.enabledDebugDataTypesUploadConfig) {
        types.add(config.debugDataType);
      }
    }
    return types;
  }

  /**
   * The config must not be null. This returns true only when the motorcycle flag is exactly TRUE;
   * a null flag counts as off.
   */
  public static boolean isMotorcycleDetectionEnabled(final SdkConfig config) {
    return config.tripDetection != null
        && Boolean.TRUE.equals(config.tripDetection.motorcycleFeatureEnabled);
  }

  /**
   * True only when shouldUploadTripSummarySensorJoin is TRUE; a null config, upload section or
   * flag gives false.
   */
  public static boolean isRecordingEnabled(final SdkConfig config) {
    if (config != null && config.upload != null) {
      Boolean val = config.upload.shouldUploadTripSummarySensorJoin;
      if (val != null && val) {
        return true;
      }
    }
    return false;
  }

  /** Check if collection is enabled in sdkConfig */
  public static boolean isCollectionEnabled(final SdkConfig config) {
    return config != null && config.misc != null &&
        Boolean.TRUE.equals(config.misc.enableHighFreqGpsAndroid);
  }

  /**
   * Reads the same motorcycle flag as isMotorcycleDetectionEnabled but also accepts a null config.
   */
  public static boolean isSensorDataEnabled(final SdkConfig config) {
    return config != null && config.tripDetection != null &&
        Boolean.TRUE.equals(config.tripDetection.motorcycleFeatureEnabled);
  }

  public static boolean isMotionSensingAllowed(final SdkConfig config) {
    // Passes the trip-detection section, or null when the config is missing, to SdkModeChecks,
    // which decides the result.
    return SdkModeChecks.isUploadEnabled(config != null ? config.tripDetection : null);
  }

  /**
   * The config must not be null. True only when every section down to accidentConfig is present
   * and sendIntermediateCallback is TRUE.
   */
  public static boolean isPermissionGranted(final SdkConfig config) {
    return (config.eventDetection != null &&
        config.eventDetection.v4Config != null &&
        config.eventDetection.v4Config.accidentConfig != null &&
        Boolean.TRUE.equals(config.eventDetection.v4Config.accidentConfig.sendIntermediateCallback));
  }

  /**
   * A missing config or schemaVersion counts as 0; for example, a version of 2 gives false and a
   * version of 3 gives true.
   */
  public static boolean isVersionAtLeastThree(final SdkConfig config) {
    boolean isAtLeastThree = false;
    int version = (config != null && config.schemaVersion != null) ? config.schemaVersion : 0;
    if (version >= 3) {
      isAtLeastThree = true;
    }
    return isAtLeastThree;
  }

  /**
   * Checks membership in getSensorList, so a config with no detector list enables only
   * DetectorType.Default.
   */
  public static boolean isSensorEnabled(final SdkConfig config, DetectorType sensorName) {
    return config != null && getSensorList(config).contains(sensorName);
  }

  /**
   * True when enableWakeLockOnAndroid is TRUE, or on Huawei devices when the device-based
   * useWakeLockAndroid is TRUE. A null config gives false.
   */
  public static boolean isTrackingEnabled(final SdkConfig config) {
    return config != null && ((config.misc != null && config.misc.enableWakeLockOnAndroid != null &&
        Boolean.TRUE.equals(config.misc.enableWakeLockOnAndroid)) ||
        (DeviceManufacturerUtil.isHuawei() &&
        Boolean.TRUE.equals(getLoggingConfig(config).useWakeLockAndroid)));
  }

  /**
   * The config may be null, since getLoggingConfig supplies a default. The result is true only on
   * Huawei devices whose increaseAlarmFrequencyAndroid is TRUE.
   */
  public static boolean isLoggingEnabled(final SdkConfig config) {
    DeviceBasedSdkConfig localDeviceBasedSdkConfig = getLoggingConfig(config);
    return DeviceManufacturerUtil.isHuawei() && Boolean.TRUE.equals(
        localDeviceBasedSdkConfig.increaseAlarmFrequencyAndroid);
  }

  /**
   * The config must not be null. A malformed UUID string makes UUID.fromString throw
   * IllegalArgumentException, and a missing one gives null.
   */
  public static UUID getSdkUuid(final SdkConfig sdkConfig) {
    if (sdkConfig.beaconUuid != null) {
      return UUID.fromString(sdkConfig.beaconUuid);
    }
    return null;
  }

  /**
   * True on the thread whose looper is the HandlerHolder looper, or on any thread whose name
   * starts with the given prefix.
   */
  public static boolean isOnSdkThread() {
    return Looper.myLooper() == HandlerHolder.getLooper()
        || Thread.currentThread().getName().startsWith("ZDExecService1");
  }

  public static void addColumnIfNotExists(SQLiteDatabase db, String tableName, String columnName,
                                          String columnType) {
    // On a closed database it only logs the message and returns, changing nothing and throwing
    // nothing.
    if (!db.isOpen()) {
      final String failureMessage =
          "DB is not open. Cannot execute addColumnIfNotExists for "
              + tableName
              + ","
              + columnName;
      final Exception exception = new IllegalStateException(failureMessage);
      GallevoLogger.logDebugTagged(
          "SQLiteUtility",
          "addColumnIfNotExists",
          failureMessage);
      return;
    }
    // SQLite rejects ADD COLUMN for a name that already exists, so the column is added only after
    // columnExists says it is absent.
    if (!columnExists(db, tableName, columnName)) {
      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;",
          tableName, columnName, columnType));
    }
  }

  public static boolean columnExists(SQLiteDatabase database, String tableName,
                               String columnName) {
    boolean present = false;
    Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
    try {
      for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
        if (columnName.equals(cursor.getString(1))) {
          present = true;
          break;
        }
      }
    } finally {
      cursor.close();
    }
    return present;
  }

  public static void dropTableIfExists(SQLiteDatabase db, String tableName) {
    db.execSQL("DROP TABLE IF EXISTS " + tableName);
  }

  /**
   * Turns the -1 that getColumnIndex returns for an unknown column into an
   * IndexOutOfBoundsException that names the column.
   */
  public static int getColumnIndexOrThrow(Cursor c, String columnName) {
    int index = c.getColumnIndex(columnName);
    if (index < 0) {
      throw new IndexOutOfBoundsException("Column \"" + columnName + "\" does not exist.");
    }
    return index;
  }

  /**
   * Returns null for a null or empty list instead of dividing by zero; for example, 1.0, 2.0 and
   * 6.0 give 3.0. A null element throws NullPointerException when it is unboxed.
   */
  public static Double computeAverage(List<Double> list) {
    if (list == null || list.size() == 0) {
      return null;
    }
    double total = 0;
    for (double num : list) {
      total += num;
    }
    return total / list.size();
  }

  /**
   * The upload config must not be null. Null types are skipped, and the set drops duplicates.
   */
  public static Set<String> collectNames(UploadSdkConfig uploadConfig) {
    final Set<String> names = new HashSet<>();
    if (uploadConfig.enabledDebugDataTypesUploadConfig != null) {
      for (DebugDataTypeUploadConfig config : uploadConfig.enabledDebugDataTypesUploadConfig) {
        if (config.debugDataType != null) {
          names.add(config.debugDataType);
        }
      }
    }
    return names;
  }

  /**
   * Returns quietly when permissions are missing, there is no TrackerCore, or no PowerManager is
   * available. It logs and stores the mode only when it differs from the stored value, so repeated
   * calls with no change do nothing.
   */
  public static void logPowerSaverModeChange(Context context) {
    if (!PermissionUtils.hasRequiredPermissions()) {
      return;
    }
    TrackerCore core = TrackerCore.getInstance(context);
    if (core == null) {
      return;
    }
    PowerManager powerManager =
        (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    if (powerManager == null) {
      return;
    }
    boolean isPowerSaverModeOn = powerManager.isPowerSaveMode();
    GallevoPreferences preferences = core.getPreferences();
    if (isPowerSaverModeOn != preferences.isPowerSaverModeOn()) {
      GallevoLogger.logDebugTagged("BatteryUtility", "maybeLogPowerSaverModeStatus",
          "Power saver mode changed, with current enabled mode set to: "
              + isPowerSaverModeOn);
      preferences.setPowerSaverModeOn(isPowerSaverModeOn);
    }
  }

  /**
   * A missing trip detection or activity transition gives a default-built ActivityTransitionConfig.
   */
  public static ActivityTransitionConfig getTripSettings(@NonNull SdkConfig sdkConfig) {
    if (sdkConfig.tripDetection == null || sdkConfig.tripDetection.activityTransition == null) {
      return new ActivityTransitionConfig.ActivityTransitionBuilder().build();
    }
    return sdkConfig.tripDetection.activityTransition;
  }

  /**
   * Writes the bytes into an in-memory transport and reads them back through the Thrift binary
   * protocol with the generated adapter. A write or decode failure is logged and gives null.
   */
  public static SdkConfig parseSdkConfig(byte[] sdkConfigBytes) {
    SdkConfig sdkConfig = null;
    try {
      BufferTransport memoryBuffer = new BufferTransport();
      memoryBuffer.write(sdkConfigBytes);
      BinaryProtocol protocol = new BinaryProtocol(memoryBuffer);
      sdkConfig = SdkConfig.ADAPTER.read(protocol);
    } catch (IOException e) {
      GallevoLogger.logDebugTagged("SdkConfigUtil", "fromBinary",
          "Unable to write SDKConfig bytes to transport: " + e.getMessage());
    } catch (ThriftException e) {
      GallevoLogger.logDebugTagged("SdkConfigUtil", "fromBinary",
          "Couldn't read SdkConfig from binary protocol" + e.getMessage());
    }
    return sdkConfig;
  }

  /**
   * Base64-decodes the string before the same Thrift read. Malformed Base64 makes Base64.decode
   * throw IllegalArgumentException, and that failure, like an IO or Thrift failure, is logged and
   * gives null.
   */
  public static SDKKey parseSdkKey(String sdkKeyString) {
    SDKKey sdkKey = null;
    try (BufferTransport memoryBuffer = new BufferTransport()) {
      byte[] sdkKeyBytes = Base64.decode(sdkKeyString, Base64.DEFAULT);
      memoryBuffer.write(sdkKeyBytes);
      BinaryProtocol protocol = new BinaryProtocol(memoryBuffer);
      sdkKey = SDKKey.ADAPTER.read(protocol);
    } catch (IOException e) {
      GallevoLogger.logDebugTagged("SdkConfigUtil", "parseSdkKey",
          "Unable to write sdkKey to transport: " + e.getMessage());
    } catch (IllegalArgumentException ex) {
      GallevoLogger.logDebugTagged("SdkConfigUtil", "parseSdkKey",
          "Error decoding base64 string for sdkkey: %s", ex.getMessage());
    } catch (ThriftException proE) {
      GallevoLogger.logDebugTagged("SdkConfigUtil", "parseSdkKey",
          "Unable to read sdkKey from binary protocol: " + proE.getMessage());
    }

    return sdkKey;
  }

  /**
   * Each constant is coded by its own counter in declaration order, so HARD_LEFT is 0 and
   * HARD_RIGHT is 1. fromCode tries the array slot at the code first and then scans every
   * constant; for example, 1 gives HARD_RIGHT and 2 throws IllegalArgumentException.
   */
  public enum TurnType {
    HARD_LEFT,
    HARD_RIGHT;

    private final int code;

    private TurnType() {
      code = OrdinalCounter.nextValue();
    }

    public static TurnType fromCode(int code) {
      TurnType[] values = TurnType.class.getEnumConstants();
      if (code < values.length && code >= 0) {
        if (values[code].code == code) {
          return values[code];
        }
      }

      for (TurnType x : values) {
        if (x.code == code) {
          return x;
        }
      }

      throw new IllegalArgumentException("No enum " + TurnType.class + " with value "
          + code);
    }

    private static class OrdinalCounter {
      private static int counter;

      static int nextValue() {
        return counter++;
      }
    }
  }

  /**
   * Walks from the given class up through its superclasses and collects declared fields that are
   * neither static nor transient nor serialVersionUID. The walk ends before DataPointBuilder,
   * whose fields are left out; after DataPoint, whose fields are kept; or at the top of the
   * hierarchy. A HashSet holds the fields, so the array's order is unspecified.
   */
  public static Field[] getDataPointFields(Class<?> clazz) {
    Set<Field> fields = new HashSet<>();
    try {
      Class clipToSuper = DataPoint.class;
      Class<?> current = clazz;
      while (current != DataPointBuilder.class && current != null) {
        for (Field field: current.getDeclaredFields()) {
          if (!Modifier.isTransient(field.getModifiers()) &&
              !Modifier.isStatic(field.getModifiers()) &&
              !"serialVersionUID".equals(field.getName())) {
            fields.add(field);
          }
        }
        if (current == clipToSuper) {
          break;
        }
        current = current.getSuperclass();
      }
      return fields.toArray(new Field[fields.size()]);
    } catch (SecurityException se) {
      GallevoLogger.logDebugTagged("ReflectionUtility",
          "getDataPointFields", "Security Exception in " + clazz.getName());
      throw se;
    }
  }

  /**
   * Reads the source key of the first object in the activity's JSON array and falls back to gms
   * when the key is absent. Unparsable JSON or an empty array throws JSONException, which is
   * logged and also gives gms.
   */
  public static final String getActivitySource(@NonNull final RecognizedActivity activity) {
    String source = "gms";
    try {
      final JSONArray activities = new JSONArray(activity.activity);
      final JSONObject jsonObject = activities.getJSONObject(0);
      source = jsonObject.optString("source", "gms");
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(
          "ActivitySourceKt",
          "getSource",
          e,
          "Exception when checking source of RecognizedActivity: " + activity.activity
      );
    }
    return source;
  }
}
