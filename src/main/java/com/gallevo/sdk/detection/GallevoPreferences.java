/*
 * Keeps the SDK's persistent state as strings in a private SharedPreferences file, exposed through
 * one shared instance with a lazily filled in-memory cache for most values. The first getInstance
 * call builds the store. It moves a fixed set of keys out of the default preferences, marks the
 * move as done, and turns any JSON-encoded SDK config into Base64 Thrift binary. Setters update
 * the cache and write the string. Getters serve the cache, fall back to storage, and map missing
 * values to -1, false, null or an empty JSON object. reset drops only the caches, clearAll also
 * wipes storage, and clearPreservingIdentity wipes everything but nine keys, which it writes back.
 * Every public instance method runs under the instance's monitor, and getInstance must run first
 * because prefs stays null until then.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.ThriftException;
import com.microsoft.thrifty.protocol.BinaryProtocol;
import com.microsoft.thrifty.protocol.JsonProtocol;
import com.microsoft.thrifty.transport.BufferTransport;
import com.microsoft.thrifty.transport.Transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.gallevo.sdk.GallevoBroadcastReceiver;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoNotificationProvider;
import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.services.PreferentialJobScheduler;
import com.gallevo.sdk.utilities.AuthStatus;
import com.gallevo.sdk.utilities.AuthenticateResponse;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.NetworkUtility;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GallevoPreferences extends BaseEntry {

  /**
   * The single shared instance. Its prefs field stays null until getInstance receives a Context,
   * so instance methods reached any other way would dereference a null store.
   */
  private static final GallevoPreferences INSTANCE = new GallevoPreferences();
  /**
   * The "com.gallevo.sdk._prefs" store; saveValue, getValue and the direct reads and writes below
   * all go through it.
   */
  private SharedPreferences prefs;
  private String sessionId;
  private String trackingId;
  private String driverId;
  /**
   * A value of -1 means "not loaded": getConfigVersion re-reads storage while the field is -1, so
   * a stored "-1" is parsed again on every call.
   */
  private int configVersion = -1;
  private Class<? extends GallevoNotificationProvider> notificationProviderClass;
  private Class<? extends GallevoBroadcastReceiver> appIntentService;
  /**
   * Boxed caches use null to mean "not read from storage yet"; the matching getter fills them on
   * the first read that finds a stored string.
   */
  private Long lastAuthenticationSuccessTimestamp;
  private Long debugTimestamp;
  private Long feedbackTimestamp;
  private String lastSavedDriverKey;
  private Long lastUploadJobTimestamp;
  /**
   * A primitive cache with -1 as its "not loaded" marker, so getLastSdkMetricTimestamp keeps
   * re-reading storage until a value other than -1 is stored.
   */
  private long lastSdkMetricTimestamp = -1;

  private Long lastGeofenceAdditionTimestamp;
  private Long lastResetConnectionsTimestamp;
  private Long lastSdkHealthTimestamp;

  /**
   * Boolean caches follow the null-means-unloaded rule; their getters report false while the field
   * is still null after a storage read.
   */
  private Boolean locationPermissionState;
  private Boolean isSdkSetupInternally;
  private Boolean isSdkSetupExternally;
  private Boolean appIntentServiceAvailable;
  private String connectedStereoVehicleId;

  /**
   * Computed rather than stored: canDetectDrives fills it, and setNotificationProviderClass and
   * reset null it so that it is computed again.
   */
  private Boolean driveDetectionAllowed;
  private Boolean partialTripExists;
  private Boolean powerSaverModeOn;
  private Boolean settingsErrors;
  private Boolean settingsWarnings;
  /**
   * The Base64-decoded bytes of GALLEVO_BINARY_SDK_CONFIG, cached separately from the parsed
   * sdkConfig built from them.
   */
  private byte[] binarySdkConfigBytes;

  private SdkConfig sdkConfig;
  /**
   * reset assigns -1L here instead of null, so the getter's null check no longer triggers a
   * storage read.
   */
  private Long firstAuthenticationFailureTimestamp;
  private String internalDriverAttributes;
  private String vehicleType;
  private String activeBluetoothDevices;
  private String generatedBluetoothDeviceIds;
  private String postTripAnalysisStatus;
  private String lastTripWithVehicleTag;
  private String lastTripWithoutVehicleTag;
  /**
   * reset leaves this field alone, so the cached period outlives cache clears until
   * setInsurancePeriod runs.
   */
  private PeriodType insurancePeriod;
  /**
   * The paused getters re-read storage on each call; these fields only supply the answer when the
   * stored string is empty or absent.
   */
  private Long pausedAtTimestamp;
  private Long pausedTillTimestamp;

  /**
   * The ten keys copied from the default preferences into the private store during migration; no
   * other PrefKey is ever read from the default preferences.
   */
  private static final EnumSet<PrefKey> MIGRATED_KEYS = EnumSet.of(
      PrefKey.SESSION_ID,
      PrefKey.TRACKING_ID,
      PrefKey.GALLEVO_CONFIGURATION,
      PrefKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP,
      PrefKey.GALLEVO_CONFIG_VERSION,
      PrefKey.APP_INTENT_SERVICE,
      PrefKey.GALLEVO_SDK_CONFIG,
      PrefKey.LAST_SAVED_DRIVER_KEY,
      PrefKey.DEBUG_TIMESTAMP,
      PrefKey.FEEDBACK_TIMESTAMP);

  /**
   * Keys that migration only deletes from the default preferences; their values are never copied
   * or read.
   */
  enum LegacyKey {
    GALLEVO_AUTHENTICATION_RESPONSE("gallevo_authentication_response"),
    APPLICATION_KEY_STRING("gallevo_application_key"),
    USERID("gallevo_latest_userid"),
    BUILD_VERSION("kBuildVersionKey");

    LegacyKey(String key) {
      this.key = key;
    }

    private final String key;

    String getKey() {
      return key;
    }
  }

  /**
   * Maps each stored value to its storage key. Everything is saved as a string through putString
   * and getString, except MIGRATED, which is written with putBoolean and read with getBoolean.
   */
  enum PrefKey {
    SESSION_ID("gallevo_latest_session_id"),

    INSURANCE_PERIOD("gallevo_insurance_period"),

    TRACKING_ID("gallevo_latest_tracking_id"),

    GALLEVO_CONFIGURATION("gallevo_configuration"),

    LAST_AUTHENTICATION_SUCCESS_TIMESTAMP("gallevo_last_authentication_success"),

    GALLEVO_CONFIG_VERSION("gallevo_config_version"),

    APP_INTENT_SERVICE("gallevo_app_intent_service"),

    NOTIFICATION_PROVIDER_CLASS("gallevo_notification_provider"),

    GALLEVO_SDK_CONFIG("gallevo_sdk_config"),

    LAST_SAVED_DRIVER_KEY("last_saved_driver_key"),

    DEBUG_TIMESTAMP("debug_timestamp"),

    FEEDBACK_TIMESTAMP("gallevo_latest_feedback_timestamp"),

    LAST_SDK_METRIC_TIMESTAMP("gallevo_last_sdk_metric_timestamp"),

    /**
     * These five keys reuse the job tag strings from PreferentialJobScheduler.JobType, so changing
     * a tag changes the key and leaves earlier timestamps unread.
     */
    LAST_UPLOAD_JOB_TIMESTAMP(PreferentialJobScheduler.JobType.UPLOAD.getTag()),

    LAST_CLEANUP_JOB_TIMESTAMP(PreferentialJobScheduler.JobType.CLEANUP.getTag()),

    LAST_LAME_DUCK_WATERMARK_TIMESTAMP(PreferentialJobScheduler.JobType.LAME_DUCK_WATERMARK.getTag()),

    LAST_KILL_SWITCH_POLLER_TIMESTAMP(PreferentialJobScheduler.JobType.KILL_SWITCH_POLLER.getTag()),

    LAST_RESET_CONNECTIONS_TIMESTAMP(PreferentialJobScheduler.JobType.RESET_CONNECTIONS.getTag()),

    LAST_SDK_HEALTH_TIMESTAMP("gallevo_last_sdk_health_timestamp"),

    MIGRATED("gallevo_migrated"),

    LAST_ACTIVITY("gallevo_last_activity"),

    LAST_ACTIVITY_GENERATED_AT_TIMESTAMP("gallevo_last_activity_generated_at_timestamp"),

    LAST_ACTIVITY_TIMESTAMP("gallevo_last_activity_timestamp"),

    LAST_HMS_ACTIVITY("gallevo_last_hms_activity"),

    LAST_HMS_ACTIVITY_GENERATED_AT_TIMESTAMP("gallevo_last_hms_activity_generated_at_timestamp"),

    LAST_HMS_ACTIVITY_TIMESTAMP("gallevo_last_hms_activity_timestamp"),

    FIRST_AUTHENTICATION_FAILURE_TIMESTAMP("gallevo_first_authentication_failure"),

    /**
     * The stored key string differs from the constant name; installed data is read under this
     * exact string, so it must stay as written.
     */
    LAST_GEOFENCE_ADDITION_TIMESTAMP("gallevo_last_geofence_breach_timestamp"),

    PARTIAL_TRIP_EXISTS("partial_trip_exists"),

    DRIVER_ID("gallevo_driver_id"),

    IS_SDK_SETUP_INTERNALLY("gallevo_is_sdk_setup_internally"),

    IS_SDK_SETUP_EXTERNALLY("gallevo_is_sdk_setup_externally"),

    LOCATION_MODE_STATE("location_mode_state"),

    GOOGLE_PLAY_LOCATION_STATE("google_play_location_state"),

    LOCATION_PERMISSION_STATE("location_settings_state"),

    SEND_LOCATION_SETTING_BROADCAST("send_location_setting_broadcast"),

    LAST_POWER_SAVER_MODE_STATUS("last_power_saver_mode_status"),

    PUBLIC_KEY_FOR_ENCRYPTION("public_key_for_encryption"),

    SETTINGS_ERRORS("settings_errors"),

    SETTINGS_WARNINGS("settings_warnings"),

    DRIVE_STATE_TIMEOUT_MINS("drive_state_timeout_mins"),

    GALLEVO_BINARY_SDK_CONFIG("gallevo_binary_sdk_config"),

    CONNECTED_BLUETOOTH_STEREO_VEHICLE_ID("connected_bluetooth_stereo_vehicle_id"),

    CONNECTED_BEACON_VEHICLE_ID("connected_beacon_vehicle_id"),

    VEHICLE_INFO_LIST("vehicle_info_list"),

    BEACON_INFO_LIST("beacon_info_list"),

    BEACON_UUID("beacon_uuid"),

    INTERNAL_DRIVER_ATTRIBUTES("internal_driver_attributes"),

    CURRENT_VEHICLE_TYPE("current_vehicle_type"),

    ACTIVE_BLUETOOTH_DEVICES("active_bluetooth_devices"),

    GENERATED_BLUETOOTH_DEVICE_IDS("generated_bluetooth_device_ids"),

    SCANNED_BEACON_LIST("scanned_beacon_list"),

    POST_TRIP_ANALYSIS_STATUS("post_trip_analysis_status"),

    LAST_TRIP_WITH_VEHICLE_TAG("last_trip_with_vehicle_tag"),

    LAST_TRIP_WITHOUT_VEHICLE_TAG("last_trip_without_vehicle_tag"),

    PAUSED_AT_TIMESTAMP("paused_at_timestamp"),

    PAUSED_TILL_TIMESTAMP("paused_till_timestamp"),

    LAST_BUSINESS_HOURS_POLL_TIMESTAMP("last_business_hours_poll_timestamp"),

    DAILY_BUSINESS_HOURS_SCHEDULE("daily_business_hours_schedule"),

    PAUSE_REASON("pause_reason");

    PrefKey(String key) {
      this.key = key;
    }

    private final String key;

    String getKey() {
      return key;
    }
  }

  /**
   * The private constructor leaves getInstance as the only way to reach the instance.
   */
  private GallevoPreferences() {
  }

  /**
   * Synchronized on the class. The setup block runs only while prefs is null, so later calls
   * ignore their Context and return the prepared instance at once.
   */
  public static synchronized GallevoPreferences getInstance(Context context) {
    if (INSTANCE.prefs == null) {
      final SharedPreferences newPrefs =
          context.getSharedPreferences("com.gallevo.sdk._prefs", Context.MODE_PRIVATE);
      // The boolean flag that records a finished migration; it defaults to false on a fresh store.
      final boolean keysAlreadyMigrated = newPrefs.getBoolean(PrefKey.MIGRATED.getKey(), false);

      if (!keysAlreadyMigrated) {
        // The legacy values live in the app's default preferences, separate from the private file
        // opened above.
        final SharedPreferences legacyPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor newPrefsEditor = newPrefs.edit();
        // With no legacy configuration present, the default preferences are treated as holding
        // nothing to move, and only the flag is set.
        if (!legacyPrefs.contains(PrefKey.GALLEVO_CONFIGURATION.getKey())) {
          newPrefsEditor.putBoolean(PrefKey.MIGRATED.getKey(), true);
          newPrefsEditor.apply();
        } else {
          final SharedPreferences.Editor legacyPrefsEditor = legacyPrefs.edit();

          // Only keys in MIGRATED_KEYS are copied. A non-string legacy value makes getString throw
          // ClassCastException before the remove call, so that key is neither copied nor deleted.
          for (PrefKey key : PrefKey.values()) {
            if (MIGRATED_KEYS.contains(key)) {
              try {
                final String value = legacyPrefs.getString(key.getKey(), null);
                if (value != null) {
                  newPrefsEditor.putString(key.getKey(), value);
                }
                // The removal is queued even when the legacy value was null, which is harmless
                // because removing an absent key changes nothing.
                legacyPrefsEditor.remove(key.getKey());
              } catch (ClassCastException e) {
                // ignore
              }
            }
          }
          // Remove legacy keys from the default preferences
          for (LegacyKey key : LegacyKey.values()) {
            // The LegacyKey entries are removed without being copied.
            legacyPrefsEditor.remove(key.getKey());
          }
          // The flag is written in the same edit as the copied values, so one apply stores both;
          // the legacy edit is applied afterwards.
          newPrefsEditor.putBoolean(PrefKey.MIGRATED.getKey(), true);
          newPrefsEditor.apply();
          legacyPrefsEditor.apply();
        }
      }

      // prefs must be set before the conversion below, because setBinarySdkConfig writes through
      // saveValue, which reads prefs.
      INSTANCE.prefs = newPrefs;

      // Convert a JSON-encoded sdk config into its binary form
      final String jsonAString = newPrefs.getString(PrefKey.GALLEVO_SDK_CONFIG.getKey(), null);
      final String binaryAString =
          newPrefs.getString(PrefKey.GALLEVO_BINARY_SDK_CONFIG.getKey(), null);
      if (binaryAString == null && jsonAString != null) {
        SdkConfig sdkConfig;
        try {
          // The JSON text is written into an in-memory transport and then read back through
          // JsonProtocol, which lets the SdkConfig adapter decode it.
          final Transport jsonTransport = new BufferTransport();
          jsonTransport.write(jsonAString.getBytes(StandardCharsets.UTF_8));
          final JsonProtocol jsonProtocol = new JsonProtocol(jsonTransport);
          sdkConfig = SdkConfig.ADAPTER.read(jsonProtocol);
        } catch (IOException e) {
          GallevoLogger.logDebugTagged("SdkConfigUtil", "fromJson",
              "Unable to write SDKConfig JSON bytes to transport: " + e.getMessage());
          sdkConfig = null;
        } catch (ThriftException e) {
          GallevoLogger.logDebugTagged("SdkConfigUtil", "fromJson",
              "Couldn't read SdkConfig from JSON protocol " + e.getMessage());
          sdkConfig = null;
        }
        // When decoding fails, the JSON key is left in place, so the next process start attempts
        // the conversion again.
        if (sdkConfig == null) {
          GallevoLogger.logDebugTagged("GallevoSharedPreferences", "migrateSdkConfig",
              "Cannot build sdk config from string: " + jsonAString);
        } else {
          byte[] binary = null;
          try {
            // The config is serialized with BinaryProtocol into an okio buffer, and readByteArray
            // drains that buffer into a byte array.
            final okio.Buffer buffer = new okio.Buffer();
            final BufferTransport binaryTransport = new BufferTransport(buffer);
            sdkConfig.write(new BinaryProtocol(binaryTransport));
            final byte[] bytes = buffer.readByteArray();
            final byte[] copy = new byte[bytes.length];
            System.arraycopy(bytes, 0, copy, 0, bytes.length);
            binary = copy;
          } catch (IOException e) {
            GallevoLogger.logDebugTagged("SdkConfigUtil", "toBinary",
                "Unable to write SDKConfig to protocol: " + e.getMessage());
          }
          // Stores the bytes as Base64, parses them into the sdkConfig cache and applies the log
          // level from the result.
          INSTANCE.setBinarySdkConfig(binary);
          // Removing the JSON key makes later starts skip this block, since the condition above
          // needs the JSON string.
          INSTANCE.prefs.edit().remove(PrefKey.GALLEVO_SDK_CONFIG.getKey()).apply();
        }
      }
    }
    return INSTANCE;
  }

  public synchronized void setPublicKeyForEncryption(String publicKey) {
    // Stored without an in-memory cache, so every read goes to storage.
    saveValue(PrefKey.PUBLIC_KEY_FOR_ENCRYPTION, publicKey);
  }

  public synchronized String getPublicKeyForEncryption() {
    return getValue(PrefKey.PUBLIC_KEY_FOR_ENCRYPTION);
  }

  public synchronized void setLastCleanupJobTimestamp(long timestamp) {
    saveValue(PrefKey.LAST_CLEANUP_JOB_TIMESTAMP, String.valueOf(timestamp));
  }

  /**
   * No cache: each call parses the stored string and returns -1 when none is stored. A non-numeric
   * stored string makes Long.parseLong throw NumberFormatException.
   */
  public synchronized long getLastCleanupJobTimestamp() {
    final String timestamp = getValue(PrefKey.LAST_CLEANUP_JOB_TIMESTAMP);
    return timestamp == null ? -1 : Long.parseLong(timestamp);
  }

  public synchronized void setLastUploadJobTimestamp(long timestamp) {
    // The cache is updated before the write so a getter on this instance sees the new value even
    // before apply reaches disk.
    lastUploadJobTimestamp = timestamp;
    saveValue(PrefKey.LAST_UPLOAD_JOB_TIMESTAMP, String.valueOf(timestamp));
  }

  /**
   * Returns -1 when nothing is stored; once a value is found it is cached and storage is not read
   * again until reset.
   */
  public synchronized long getLastUploadJobTimestamp() {
    if (lastUploadJobTimestamp == null) {
      String timestamp = getValue(PrefKey.LAST_UPLOAD_JOB_TIMESTAMP);
      if (timestamp != null) {
        lastUploadJobTimestamp = Long.parseLong(timestamp);
      }
    }
    return lastUploadJobTimestamp == null ? -1 : lastUploadJobTimestamp;
  }

  /**
   * Uses the same cache-then-write order as the upload job timestamp.
   */
  public synchronized void setLastSdkHealthTimestamp(long timestamp) {
    lastSdkHealthTimestamp = timestamp;
    saveValue(PrefKey.LAST_SDK_HEALTH_TIMESTAMP, String.valueOf(timestamp));
  }

  public synchronized long getLastSdkHealthTimestamp() {
    if (lastSdkHealthTimestamp == null) {
      String timestamp = getValue(PrefKey.LAST_SDK_HEALTH_TIMESTAMP);
      if (timestamp != null) {
        lastSdkHealthTimestamp = Long.parseLong(timestamp);
      }
    }
    return lastSdkHealthTimestamp == null ? -1 : lastSdkHealthTimestamp;
  }

  /**
   * Passing null clears both the cache and the stored key, because putString with null removes the
   * key.
   */
  public synchronized void setLastSavedDriverKey(String lastDriverKey) {
    lastSavedDriverKey = lastDriverKey;
    saveValue(PrefKey.LAST_SAVED_DRIVER_KEY, lastSavedDriverKey);
  }

  /**
   * Reads prefs directly instead of through getValue; the result is the same string lookup.
   */
  public synchronized String getLastSavedDriverKey() {
    if (lastSavedDriverKey == null) {
      lastSavedDriverKey = prefs.getString(PrefKey.LAST_SAVED_DRIVER_KEY.getKey(), null);
    }
    return lastSavedDriverKey;
  }

  /**
   * The value is stored as "true" or "false" and then cached.
   */
  public synchronized void setSettingsErrors(boolean settingsErrorsStatus) {
    saveValue(PrefKey.SETTINGS_ERRORS, String.valueOf(settingsErrorsStatus));
    settingsErrors = settingsErrorsStatus;
  }

  /**
   * Boolean.valueOf yields true only for "true" in any letter case; any other stored text reads as
   * false.
   */
  public synchronized boolean getSettingsErrors() {
    if (settingsErrors == null) {
      final String value = getValue(PrefKey.SETTINGS_ERRORS);
      if (value != null) {
        settingsErrors = Boolean.valueOf(value);
      }
    }
    return settingsErrors == null ? false : settingsErrors;
  }

  /**
   * Follows the same storage and caching pattern as setSettingsErrors.
   */
  public synchronized void setSettingsWarnings(boolean settingsWarningsStatus) {
    saveValue(PrefKey.SETTINGS_WARNINGS, String.valueOf(settingsWarningsStatus));
    settingsWarnings = settingsWarningsStatus;
  }

  public synchronized boolean getSettingsWarnings() {
    if (settingsWarnings == null) {
      final String value = getValue(PrefKey.SETTINGS_WARNINGS);
      if (value != null) {
        settingsWarnings = Boolean.valueOf(value);
      }
    }
    return settingsWarnings == null ? false : settingsWarnings;
  }

  /**
   * Stored under LAST_POWER_SAVER_MODE_STATUS, whose key string differs from the field name.
   */
  public synchronized void setPowerSaverModeOn(boolean powerSaverModeOn) {
    this.powerSaverModeOn = powerSaverModeOn;
    saveValue(PrefKey.LAST_POWER_SAVER_MODE_STATUS, String.valueOf(this.powerSaverModeOn));
  }

  /**
   * Reports false when nothing is stored; otherwise the parsed value is cached until reset.
   */
  public synchronized boolean isPowerSaverModeOn() {
    if (powerSaverModeOn == null) {
      String powerSaverModeStatus = getValue(PrefKey.LAST_POWER_SAVER_MODE_STATUS);
      if (powerSaverModeStatus != null) {
        powerSaverModeOn = Boolean.parseBoolean(powerSaverModeStatus);
      }
    }

    return powerSaverModeOn == null ? false : powerSaverModeOn;
  }

  /**
   * No cache: the getter below parses storage on every call.
   */
  public synchronized void setLameDuckWatermarkTimestamp(long timestamp) {
    saveValue(PrefKey.LAST_LAME_DUCK_WATERMARK_TIMESTAMP, String.valueOf(timestamp));
  }

  public synchronized long getLameDuckWatermarkTimestamp() {
    final String timestamp = getValue(PrefKey.LAST_LAME_DUCK_WATERMARK_TIMESTAMP);
    return timestamp == null ? -1 : Long.parseLong(timestamp);
  }

  /**
   * Follows the cache-then-store pattern of the other job timestamps.
   */
  public synchronized void setLastResetConnectionsTimestamp(long timestamp) {
    lastResetConnectionsTimestamp = timestamp;
    saveValue(PrefKey.LAST_RESET_CONNECTIONS_TIMESTAMP, String.valueOf(timestamp));
  }

  public synchronized long getLastResetConnectionsTimestamp() {
    if (lastResetConnectionsTimestamp == null) {
      String timestamp = getValue(PrefKey.LAST_RESET_CONNECTIONS_TIMESTAMP);
      if (timestamp != null) {
        lastResetConnectionsTimestamp = Long.parseLong(timestamp);
      }
    }
    return lastResetConnectionsTimestamp == null ? -1 : lastResetConnectionsTimestamp;
  }

  /**
   * Uncached like the cleanup and lame-duck timestamps; -1 means no poll has been recorded.
   */
  public synchronized long getLastKillSwitchPollerTimestamp() {
    String timestamp = getValue(PrefKey.LAST_KILL_SWITCH_POLLER_TIMESTAMP);
    return timestamp == null ? -1 : Long.parseLong(timestamp);
  }

  public synchronized void setLastKillSwitchPollerTimestamp(long timestamp) {
    saveValue(PrefKey.LAST_KILL_SWITCH_POLLER_TIMESTAMP, String.valueOf(timestamp));
  }

  /**
   * Stored under LOCATION_PERMISSION_STATE, whose key string is "location_settings_state".
   */
  public synchronized void setLocationPermissionState(boolean isLocationPermissionEnabled) {
    locationPermissionState = isLocationPermissionEnabled;
    saveValue(PrefKey.LOCATION_PERMISSION_STATE, String.valueOf(locationPermissionState));
  }

  public synchronized boolean getLocationPermissionState() {
    if (locationPermissionState == null) {
      final String value = getValue(PrefKey.LOCATION_PERMISSION_STATE);
      if (value != null) {
        locationPermissionState = Boolean.parseBoolean(value);
      }
    }
    return locationPermissionState == null ? false : locationPermissionState;
  }

  public synchronized void setSdkSetupInternally(boolean isSdkSetupInternally) {
    this.isSdkSetupInternally = isSdkSetupInternally;
    saveValue(PrefKey.IS_SDK_SETUP_INTERNALLY, String.valueOf(this.isSdkSetupInternally));
  }

  /**
   * Boolean.TRUE.equals turns a still-null field, meaning nothing is stored, into false.
   */
  public synchronized boolean isSdkSetupInternally() {
    if (isSdkSetupInternally == null) {
      final String value = getValue(PrefKey.IS_SDK_SETUP_INTERNALLY);
      if (value != null) {
        isSdkSetupInternally = Boolean.parseBoolean(value);
      }
    }
    return Boolean.TRUE.equals(isSdkSetupInternally);
  }

  public synchronized void setSdkSetupExternally(boolean isSdkSetupExternally) {
    this.isSdkSetupExternally = isSdkSetupExternally;
    saveValue(PrefKey.IS_SDK_SETUP_EXTERNALLY, String.valueOf(this.isSdkSetupExternally));
  }

  /**
   * Same rule as the internal flag: unset reads as false.
   */
  public synchronized boolean isSdkSetupExternally() {
    if (isSdkSetupExternally == null) {
      final String value = getValue(PrefKey.IS_SDK_SETUP_EXTERNALLY);
      if (value != null) {
        isSdkSetupExternally = Boolean.parseBoolean(value);
      }
    }
    return Boolean.TRUE.equals(isSdkSetupExternally);
  }

  /**
   * Empties the caches first, then clears storage with commit, so the file is empty before the
   * method returns. The MIGRATED flag is cleared as well, so the next process start runs the
   * migration check against the default preferences again.
   */
  @SuppressLint("ApplySharedPref")
  public synchronized void clearAll() {
    reset();
    final SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.commit();
  }

  /**
   * Saves nine values, wipes everything through clearAll and writes them back. A value that was
   * absent is written back as null, which removes the key, so absent keys stay absent.
   */
  public synchronized void clearPreservingIdentity() {
    String beaconUuid = getValue(PrefKey.BEACON_UUID);
    String beaconInfoList = getValue(PrefKey.BEACON_INFO_LIST);
    String vehicleInfoList = getValue(PrefKey.VEHICLE_INFO_LIST);
    String internalDriverAttributes = getValue(PrefKey.INTERNAL_DRIVER_ATTRIBUTES);
    String sessionId = prefs.getString(PrefKey.SESSION_ID.getKey(), null);
    String insurancePeriod = prefs.getString(PrefKey.INSURANCE_PERIOD.getKey(), null);
    String currentVehicleType = getValue(PrefKey.CURRENT_VEHICLE_TYPE);
    String debugTimestamp = prefs.getString(PrefKey.DEBUG_TIMESTAMP.getKey(), null);
    String feedbackTimestamp = prefs.getString(PrefKey.FEEDBACK_TIMESTAMP.getKey(), null);

    // clearAll also resets the caches, so the cached fields for these nine keys refill from
    // storage on their next read.
    clearAll();

    // Each write-back is its own apply; all nine take effect in memory at once, and none is cached
    // here.
    saveValue(PrefKey.BEACON_UUID, beaconUuid);
    saveValue(PrefKey.BEACON_INFO_LIST, beaconInfoList);
    saveValue(PrefKey.VEHICLE_INFO_LIST, vehicleInfoList);
    saveValue(PrefKey.INTERNAL_DRIVER_ATTRIBUTES, internalDriverAttributes);
    // Session id, insurance period and the two timestamps are migrated-style keys written directly
    // through prefs rather than saveValue; the effect is the same putString.
    prefs.edit().putString(PrefKey.SESSION_ID.getKey(), sessionId).apply();
    prefs.edit().putString(PrefKey.INSURANCE_PERIOD.getKey(), insurancePeriod).apply();
    saveValue(PrefKey.CURRENT_VEHICLE_TYPE, currentVehicleType);
    prefs.edit().putString(PrefKey.DEBUG_TIMESTAMP.getKey(), debugTimestamp).apply();
    prefs.edit().putString(PrefKey.FEEDBACK_TIMESTAMP.getKey(), feedbackTimestamp).apply();
  }

  /**
   * Clears in-memory caches only; storage is untouched. The first-failure, geofence and sdk-health
   * getters reload only when their field is null. The geofence and sdk-health fields are set to
   * null here and reload from storage on their next read; after the -1L assignment the first-failure
   * getter returns -1 until its setter runs.
   */
  public static synchronized void reset() {
    // Putting -1 back makes getConfigVersion read the stored version again.
    INSTANCE.configVersion = -1;
    INSTANCE.lastSdkMetricTimestamp = -1;
    INSTANCE.driverId = null;
    INSTANCE.sdkConfig = null;
    INSTANCE.lastAuthenticationSuccessTimestamp = null;
    INSTANCE.firstAuthenticationFailureTimestamp = -1L;
    INSTANCE.lastGeofenceAdditionTimestamp = null;
    INSTANCE.debugTimestamp = null;
    INSTANCE.appIntentService = null;
    INSTANCE.sessionId = null;
    INSTANCE.lastSavedDriverKey = null;
    INSTANCE.trackingId = null;
    INSTANCE.feedbackTimestamp = null;
    INSTANCE.notificationProviderClass = null;
    INSTANCE.isSdkSetupInternally = null;
    INSTANCE.isSdkSetupExternally = null;
    INSTANCE.appIntentServiceAvailable = null;
    INSTANCE.driveDetectionAllowed = null;
    INSTANCE.lastUploadJobTimestamp = null;
    INSTANCE.partialTripExists = null;
    INSTANCE.powerSaverModeOn = null;
    INSTANCE.lastResetConnectionsTimestamp = null;
    INSTANCE.locationPermissionState = null;
    INSTANCE.settingsErrors = null;
    INSTANCE.settingsWarnings = null;
    // Nulling both the bytes and the parsed config makes getSdkConfig decode and parse storage
    // afresh.
    INSTANCE.binarySdkConfigBytes = null;
    INSTANCE.connectedStereoVehicleId = null;
    INSTANCE.lastSdkHealthTimestamp = null;
    INSTANCE.internalDriverAttributes = null;
    INSTANCE.vehicleType = null;
    INSTANCE.activeBluetoothDevices = null;
    INSTANCE.generatedBluetoothDeviceIds = null;
    INSTANCE.lastTripWithVehicleTag = null;
    INSTANCE.lastTripWithoutVehicleTag = null;
    INSTANCE.postTripAnalysisStatus = null;
    // The paused and poll getters read storage before looking at these fields, so -1 only surfaces
    // when nothing is stored.
    INSTANCE.pausedTillTimestamp = -1L;
    INSTANCE.pausedAtTimestamp = -1L;
    INSTANCE.lastBusinessHoursPollTimestamp = -1L;
    // With the parsed schedule gone, getBusinessHoursScheduleParsed parses the stored string
    // again.
    INSTANCE.businessHoursSchedule = null;
    INSTANCE.pauseReason = null;
  }

  /**
   * Three outcomes. A null response clears the binary config, the config version and the success
   * timestamp. A response that is not from the network, or whose status is not OK, changes
   * nothing. An OK network response stores its config and records success.
   */
  public synchronized void onAuthResult(
      @Nullable AuthenticateResponse authenticateResponse) {
    if (authenticateResponse == null) {
      setBinarySdkConfig(null);
      // Version -1 makes getGallevoConfiguration return null even though the configuration string
      // itself stays stored.
      setConfigVersion(-1);
      setLastAuthenticationSuccessTimestamp(null);
      return;
    }

    if (!authenticateResponse.isNetworkResponse
        || (authenticateResponse.sdkAuthStatusCode != AuthStatus.OK)) {
      return;
    }

    // Stores, parses and caches the new config bytes and applies its log level.
    setBinarySdkConfig(authenticateResponse.sdkConfig);

    // Version 3 is the one value getGallevoConfiguration accepts.
    setConfigVersion(3);
    setLastAuthenticationSuccessTimestamp(ClockUtil.currentTimeMillis());
    // Writing -1 here marks that no authentication failure is outstanding after a success.
    setFirstAuthenticationFailureTimestamp(-1L);
  }

  /**
   * Every caller passes the sdkConfig field itself, so the null test and the debug-settings lookup
   * both see that field. Info is used when there is no config or the config sets no save level.
   */
  private void applyLogLevel(SdkConfig sdkConfig) {
    if (sdkConfig != null) {
      LogLevel logLevel = SdkHelpers.getDebugSettings(this.sdkConfig).saveLevel;
      GallevoLogger.setLogLevel(logLevel == null ? LogLevel.Info : logLevel);
    } else {
      GallevoLogger.setLogLevel(LogLevel.Info);
    }
  }

  /**
   * Fills the cache on first call, but the return value is read from storage each time, so it
   * reflects the latest write even after reset.
   */
  public synchronized String getSessionId() {
    if (sessionId == null) {
      sessionId = prefs.getString(PrefKey.SESSION_ID.getKey(), null);
    }

    return prefs.getString(PrefKey.SESSION_ID.getKey(), null);
  }

  /**
   * A null id removes the stored key, because putString with null removes it.
   */
  public synchronized void setSessionId(String sessionId) {
    this.sessionId = sessionId;
    prefs.edit().putString(PrefKey.SESSION_ID.getKey(), sessionId).apply();
  }

  /**
   * Unlike getSessionId, this returns the cached value once it is filled.
   */
  public synchronized String getTrackingId() {
    if (trackingId == null) {
      trackingId = prefs.getString(PrefKey.TRACKING_ID.getKey(), null);
    }
    return trackingId;
  }

  public synchronized void setTrackingId(String trackingId) {
    this.trackingId = trackingId;
    prefs.edit().putString(PrefKey.TRACKING_ID.getKey(), trackingId).apply();
  }

  /**
   * Read through getValue; a stored null keeps the cache null, so storage is checked again on the
   * next call.
   */
  public synchronized String getDriverId() {
    if (driverId == null) {
      driverId = getValue(PrefKey.DRIVER_ID);
    }
    return driverId;
  }

  public synchronized void setDriverId(String driverId) {
    this.driverId = driverId;
    saveValue(PrefKey.DRIVER_ID, driverId);
  }

  /**
   * Version 3 marks a stored configuration as readable by getGallevoConfiguration(); -1 marks
   * none.
   */
  synchronized void setConfigVersion(int version) {
    // The version is stored as a decimal string, matching the Integer.parseInt in
    // getConfigVersion.
    this.configVersion = version;
    prefs.edit().putString(PrefKey.GALLEVO_CONFIG_VERSION.getKey(),
        String.valueOf(this.configVersion)).apply();
  }

  /**
   * Returns a configuration only when the stored version is 3 and the stored text parses as JSON;
   * any other case yields null.
   */
  public synchronized GallevoConfiguration getGallevoConfiguration() {
    if (getConfigVersion() != -1 && 3 == getConfigVersion()) {
      final String configString = prefs.getString(PrefKey.GALLEVO_CONFIGURATION.getKey(), null);
      if (configString != null) {
        try {
          return new GallevoConfiguration(new JSONObject(configString));
        } catch (JSONException e) {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * A null config, or one whose toJson returns null, removes the stored configuration and sets
   * version -1. Otherwise the JSON text is stored and the version set to 3.
   */
  public synchronized void setGallevoConfiguration(
      @Nullable GallevoConfiguration config) {
    JSONObject jsonConfig = null;

    boolean hasError = false;
    // The assignment inside the condition runs only when config is non-null, so jsonConfig is set
    // exactly when the else branch below uses it.
    if ((config == null) || (jsonConfig = config.toJson()) == null) {
      hasError = true;
    }

    if (hasError) {
      prefs.edit().putString(PrefKey.GALLEVO_CONFIGURATION.getKey(), null).apply();
      setConfigVersion(-1);
    } else {
      final String configString = jsonConfig.toString();
      prefs.edit().putString(PrefKey.GALLEVO_CONFIGURATION.getKey(), configString).apply();
      setConfigVersion(3);
    }
  }

  /**
   * Called only from synchronized methods. When nothing is stored it returns -1 without caching,
   * so the next call reads storage again.
   */
  private int getConfigVersion() {
    if (configVersion == -1) {
      final String version = prefs.getString(PrefKey.GALLEVO_CONFIG_VERSION.getKey(), null);
      if (version == null) {
        return configVersion;
      }
      configVersion = Integer.parseInt(version);
    }
    return configVersion;
  }

  public synchronized void setNotificationProviderClass(
      Class<? extends GallevoNotificationProvider> notificationProviderClass) {
    this.notificationProviderClass = notificationProviderClass;
    // Only the class name is stored; the getter loads the class again by that name in a later
    // process.
    prefs.edit()
        .putString(PrefKey.NOTIFICATION_PROVIDER_CLASS.getKey(), (notificationProviderClass == null)
            ? null
            : notificationProviderClass.getName()).apply();
    // Clearing this cached result makes canDetectDrives recompute with the new provider class.
    driveDetectionAllowed = null;
  }

  /**
   * Resolved by name through this class's loader. A missing class, or one that is not a
   * GallevoNotificationProvider, leaves the field null, so the lookup is retried on each call.
   */
  public synchronized Class<? extends GallevoNotificationProvider> getNotificationProviderClass() {
    if (notificationProviderClass == null) {
      final String className =
          prefs.getString(PrefKey.NOTIFICATION_PROVIDER_CLASS.getKey(), null);
      if (className != null) {
        try {
          final Class<?> clazz = getClass().getClassLoader().loadClass(className);
          if (GallevoNotificationProvider.class.isAssignableFrom(clazz)) {
            notificationProviderClass = (Class<? extends GallevoNotificationProvider>) clazz;
          }
        } catch (ClassNotFoundException ignored) {
        }
      }
    }
    return notificationProviderClass;
  }

  /**
   * A missing class is logged, while a loaded class that is not a GallevoBroadcastReceiver is
   * returned as null without a log. In both cases the field stays null and the load is tried again
   * on the next call.
   */
  public synchronized Class<? extends GallevoBroadcastReceiver> getAppIntentService() {
    if (appIntentService == null) {
      final String className = prefs.getString(PrefKey.APP_INTENT_SERVICE.getKey(), null);
      if (className != null) {
        try {
          final Class<?> clazz = getClass().getClassLoader().loadClass(className);
          if (GallevoBroadcastReceiver.class.isAssignableFrom(clazz)) {
            appIntentService = (Class<? extends GallevoBroadcastReceiver>) clazz;
          }
        } catch (ClassNotFoundException e) {
          GallevoLogger.logError("GallevoSharedPreferences", "getAppIntentService",
              "Failed to load application's GallevoBroadcastReceiver");
        }
      }
    }
    return appIntentService;
  }

  public synchronized void setAppIntentService(
      Class<? extends GallevoBroadcastReceiver> appIntentService) {
    this.appIntentService = appIntentService;
    prefs.edit().putString(PrefKey.APP_INTENT_SERVICE.getKey(), (appIntentService == null)
        ? null
        : appIntentService.getName()).apply();
    // The availability answer depends on this class, so it is cleared to be worked out again.
    appIntentServiceAvailable = null;
  }

  /**
   * A null timestamp removes the stored key; storage is written before the cache.
   */
  public synchronized void setLastAuthenticationSuccessTimestamp(Long timestamp) {
    if (timestamp == null) {
      prefs.edit().putString(PrefKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP.getKey(), null).apply();
    } else {
      prefs.edit().putString(PrefKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP.getKey(),
          timestamp.toString()).apply();
    }
    lastAuthenticationSuccessTimestamp = timestamp;
  }

  /**
   * Returns -1, boxed as a Long, when nothing is stored, so callers never receive null here.
   */
  public synchronized Long getLastAuthenticationSuccessTimestamp() {
    if (lastAuthenticationSuccessTimestamp == null) {
      final String lastAuthenticationSuccess =
          prefs.getString(PrefKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP.getKey(), null);
      if (lastAuthenticationSuccess != null) {
        lastAuthenticationSuccessTimestamp = Long.parseLong(lastAuthenticationSuccess);
      }
    }
    return lastAuthenticationSuccessTimestamp == null ? -1 : lastAuthenticationSuccessTimestamp;
  }

  /**
   * Same store-or-remove pattern as the authentication success timestamp.
   */
  public synchronized void setDebugTimestamp(Long timestamp) {
    if (timestamp == null) {
      prefs.edit().putString(PrefKey.DEBUG_TIMESTAMP.getKey(), null).apply();
    } else {
      prefs.edit().putString(PrefKey.DEBUG_TIMESTAMP.getKey(), timestamp.toString()).apply();
    }
    debugTimestamp = timestamp;
  }

  /**
   * Unlike the success timestamp, this returns null when nothing is stored.
   */
  public synchronized Long getDebugTimestamp() {
    if (debugTimestamp == null) {
      final String storedTimestamp =
          prefs.getString(PrefKey.DEBUG_TIMESTAMP.getKey(), null);
      if (storedTimestamp == null) {
        return null;
      }
      debugTimestamp = Long.parseLong(storedTimestamp);
    }
    return debugTimestamp;
  }

  public synchronized void setFeedbackTimestamp(Long timestamp) {
    if (timestamp == null) {
      prefs.edit().putString(PrefKey.FEEDBACK_TIMESTAMP.getKey(), null).apply();
    } else {
      prefs.edit().putString(PrefKey.FEEDBACK_TIMESTAMP.getKey(), timestamp.toString()).apply();
    }
    feedbackTimestamp = timestamp;
  }

  /**
   * Returns null when nothing is stored; a stored value is parsed once and cached.
   */
  public synchronized Long getFeedbackTimestamp() {
    if (feedbackTimestamp == null) {
      final String feedbackTimestampString =
          prefs.getString(PrefKey.FEEDBACK_TIMESTAMP.getKey(), null);
      if (feedbackTimestampString == null) {
        return null;
      }
      feedbackTimestamp = Long.parseLong(feedbackTimestampString);
    }
    return feedbackTimestamp;
  }

  /**
   * Parsed lazily from the Base64 binary stored under GALLEVO_BINARY_SDK_CONFIG; the first parse
   * also sets the logger level. Returns null when no binary config is stored.
   */
  public synchronized SdkConfig getSdkConfig() {
    if (sdkConfig == null) {
      final byte[] binary = getBinarySdkConfigBytes();
      if (binary == null) {
        return null;
      }
      sdkConfig = SdkHelpers.parseSdkConfig(binary);
      applyLogLevel(sdkConfig);
    }
    return sdkConfig;
  }

  /**
   * Parses the current config's sdkKey and returns its applicationId, or null when parseSdkKey
   * yields null. A config must already be stored, because the result of getSdkConfig is
   * dereferenced without a check.
   */
  public synchronized String getSdkConfigVersion() {
    final SdkConfig sdkConfig = getSdkConfig();
    final SDKKey sdkKey = SdkHelpers.parseSdkKey(sdkConfig.sdkKey);
    return sdkKey == null ? null : sdkKey.applicationId;
  }

  /**
   * The stored string is Base64 with Base64.DEFAULT; the decoded array is cached and handed out
   * without copying, so callers share one array.
   */
  public synchronized byte[] getBinarySdkConfigBytes() {
    if (binarySdkConfigBytes == null) {
      final String binaryAsString = getValue(PrefKey.GALLEVO_BINARY_SDK_CONFIG);
      if (binaryAsString == null) {
        return null;
      }
      // Base64.decode with DEFAULT accepts the line breaks that encodeToString inserts when
      // writing.
      binarySdkConfigBytes = Base64.decode(binaryAsString, Base64.DEFAULT);
    }
    return binarySdkConfigBytes;
  }

  /**
   * Null clears storage and both caches. Otherwise the bytes are stored as Base64 and parsed at
   * once, so the cached sdkConfig always matches the stored bytes. The log level is applied in
   * both branches.
   */
  public synchronized void setBinarySdkConfig(byte[] sdkConfigBytes) {
    if (sdkConfigBytes == null) {
      saveValue(PrefKey.GALLEVO_BINARY_SDK_CONFIG, null);
      sdkConfig = null;
      binarySdkConfigBytes = null;
    } else {
      final String binaryAsString =
          Base64.encodeToString(sdkConfigBytes, Base64.DEFAULT);
      saveValue(PrefKey.GALLEVO_BINARY_SDK_CONFIG, binaryAsString);
      sdkConfig = SdkHelpers.parseSdkConfig(sdkConfigBytes);
      binarySdkConfigBytes = sdkConfigBytes;
    }
    applyLogLevel(sdkConfig);
  }

  /**
   * True when NetworkUtility reports no connection or a notification provider class resolves. For
   * example, offline with no provider gives true, and online with no provider gives false. The
   * answer is cached, so a later connectivity change does not alter it until the cache is cleared.
   */
  public synchronized boolean canDetectDrives(Context context) {
    if (driveDetectionAllowed == null) {
      driveDetectionAllowed = !NetworkUtility.isNetworkConnected(context)
          || getNotificationProviderClass() != null;
    }
    return driveDetectionAllowed;
  }

  /**
   * Reports false when nothing is stored; the parsed flag is cached until reset.
   */
  public synchronized boolean hasExistingPartialTrip() {
    if (partialTripExists == null) {
      String partialTripExistsString = getValue(PrefKey.PARTIAL_TRIP_EXISTS);
      if (partialTripExistsString != null) {
        partialTripExists = Boolean.parseBoolean(partialTripExistsString);
      }
    }
    return partialTripExists == null ? false : partialTripExists;
  }

  public synchronized void setPartialTripExists(boolean exists) {
    partialTripExists = exists;
    saveValue(PrefKey.PARTIAL_TRIP_EXISTS, String.valueOf(partialTripExists));
  }

  /**
   * Returns -1 when nothing is stored; once set, the field is not re-read until reset nulls it.
   */
  public synchronized long getLastGeofenceAdditionTimestamp() {
    if (lastGeofenceAdditionTimestamp == null) {
      String timestamp = getValue(PrefKey.LAST_GEOFENCE_ADDITION_TIMESTAMP);
      if (timestamp != null) {
        lastGeofenceAdditionTimestamp = Long.parseLong(timestamp);
      }
    }
    return lastGeofenceAdditionTimestamp == null ? -1 : lastGeofenceAdditionTimestamp;
  }

  public synchronized void setLastGeofenceAdditionTimestamp(Long timestamp) {
    lastGeofenceAdditionTimestamp = timestamp;
    saveValue(PrefKey.LAST_GEOFENCE_ADDITION_TIMESTAMP, String.valueOf(timestamp));
  }

  /**
   * All three keys must be present or the result is null; there is no cache, so each call builds a
   * new RecognizedActivity from storage.
   */
  public synchronized RecognizedActivity getLastActivity() {
    final String activity = getValue(PrefKey.LAST_ACTIVITY);
    final String timestamp = getValue(PrefKey.LAST_ACTIVITY_TIMESTAMP);
    final String generatedAt = getValue(PrefKey.LAST_ACTIVITY_GENERATED_AT_TIMESTAMP);
    if (activity != null && timestamp != null && generatedAt != null) {
      RecognizedActivity lastActivity = new RecognizedActivity();
      lastActivity.activity = activity;
      lastActivity.generatedAtTimestamp = Long.parseLong(generatedAt);
      lastActivity.timestamp = Long.parseLong(timestamp);
      return lastActivity;
    }
    return null;
  }

  /**
   * The argument must be non-null. The three fields are written as separate applies, and a null
   * activity string removes LAST_ACTIVITY, which makes getLastActivity return null.
   */
  public synchronized void setLastActivity(RecognizedActivity recognizedActivity) {
    saveValue(PrefKey.LAST_ACTIVITY, recognizedActivity.activity);
    saveValue(PrefKey.LAST_ACTIVITY_GENERATED_AT_TIMESTAMP,
        String.valueOf(recognizedActivity.generatedAtTimestamp));
    saveValue(PrefKey.LAST_ACTIVITY_TIMESTAMP, String.valueOf(recognizedActivity.timestamp));
  }

  /**
   * Same rules as getLastActivity, but over the three separate Hms keys, so the two activities
   * never overwrite each other.
   */
  public synchronized RecognizedActivity getLastHmsActivity() {
    final String hmsActivity = getValue(PrefKey.LAST_HMS_ACTIVITY);
    final String timestamp = getValue(PrefKey.LAST_HMS_ACTIVITY_TIMESTAMP);
    final String generatedAt =
        getValue(PrefKey.LAST_HMS_ACTIVITY_GENERATED_AT_TIMESTAMP);
    if (hmsActivity != null && timestamp != null && generatedAt != null) {
      RecognizedActivity lastActivity = new RecognizedActivity();
      lastActivity.activity = hmsActivity;
      lastActivity.generatedAtTimestamp = Long.parseLong(generatedAt);
      lastActivity.timestamp = Long.parseLong(timestamp);
      return lastActivity;
    }
    return null;
  }

  public synchronized void setLastHmsActivity(RecognizedActivity recognizedActivity) {
    saveValue(PrefKey.LAST_HMS_ACTIVITY, recognizedActivity.activity);
    saveValue(PrefKey.LAST_HMS_ACTIVITY_GENERATED_AT_TIMESTAMP,
        String.valueOf(recognizedActivity.generatedAtTimestamp));
    saveValue(PrefKey.LAST_HMS_ACTIVITY_TIMESTAMP,
        String.valueOf(recognizedActivity.timestamp));
  }

  /**
   * onAuthResult writes -1 here after a success.
   */
  public synchronized void setFirstAuthenticationFailureTimestamp(long timestamp) {
    firstAuthenticationFailureTimestamp = timestamp;
    saveValue(PrefKey.FIRST_AUTHENTICATION_FAILURE_TIMESTAMP,
        String.valueOf(firstAuthenticationFailureTimestamp));
  }

  public synchronized long getFirstAuthenticationFailureTimestamp() {
    if (firstAuthenticationFailureTimestamp == null) {
      String timestamp = getValue(PrefKey.FIRST_AUTHENTICATION_FAILURE_TIMESTAMP);
      if (timestamp != null) {
        firstAuthenticationFailureTimestamp = Long.parseLong(timestamp);
      }
    }
    return firstAuthenticationFailureTimestamp == null ? -1
        : firstAuthenticationFailureTimestamp;
  }

  /**
   * Written directly through prefs; the field doubles as a cache whose "unloaded" marker is -1.
   */
  public synchronized void setLastSdkMetricTimestamp(long timestamp) {
    this.lastSdkMetricTimestamp = timestamp;
    prefs.edit()
        .putString(PrefKey.LAST_SDK_METRIC_TIMESTAMP.getKey(), String.valueOf(timestamp)).apply();
  }

  /**
   * A stored value replaces the -1 marker; if nothing is stored, -1 is returned.
   */
  public synchronized long getLastSdkMetricTimestamp() {
    if (lastSdkMetricTimestamp == -1) {
      String timestamp = prefs.getString(PrefKey.LAST_SDK_METRIC_TIMESTAMP.getKey(), null);
      if (timestamp != null) {
        lastSdkMetricTimestamp = Long.parseLong(timestamp);
      }
    }
    return lastSdkMetricTimestamp;
  }

  public synchronized void setInternalDriverAttributes(@Nullable String attributes) {
    internalDriverAttributes = attributes;
    saveValue(PrefKey.INTERNAL_DRIVER_ATTRIBUTES, internalDriverAttributes);
  }

  /**
   * Reports "{}" when nothing is stored, so callers always get JSON object text; the cache itself
   * stays null in that case.
   */
  public synchronized String getInternalDriverAttributes() {
    if (internalDriverAttributes == null) {
      internalDriverAttributes = getValue(PrefKey.INTERNAL_DRIVER_ATTRIBUTES);
    }
    return internalDriverAttributes == null ? "{}" : internalDriverAttributes;
  }

  /**
   * Always returns a new list, never null. Entries missing "vehicleId" or "bluetoothAddress" are
   * logged and skipped. If the array itself fails to parse, the list holds the entries read before
   * the failure.
   */
  public synchronized List<GallevoVehicleInfo> getVehicleInfoList() {
    final List<GallevoVehicleInfo> vehicleInfoList = new ArrayList<>();
    final String vehicleInfoListString = getValue(PrefKey.VEHICLE_INFO_LIST);
    if (vehicleInfoListString != null) {
      try {
        JSONArray vehicleInfoJSONArray = new JSONArray(vehicleInfoListString);
        for (int i = 0; i < vehicleInfoJSONArray.length(); i++) {
          final JSONObject vehicleInfoJson = vehicleInfoJSONArray.getJSONObject(i);
          GallevoVehicleInfo vehicleInfo;
          try {
            vehicleInfo = new GallevoVehicleInfo(vehicleInfoJson.getString("vehicleId"),
                vehicleInfoJson.getString("bluetoothAddress"));
          } catch (JSONException e) {
            GallevoLogger.logDebugWithException("VehicleTaggingUtil", "vehicleInfoFromJson", e,
                "Unable to get GallevoVehicleInfo from Json");
            vehicleInfo = null;
          }
          if (vehicleInfo != null) {
            vehicleInfoList.add(vehicleInfo);
          }
        }
      } catch (JSONException e) {
        GallevoLogger.logDebugWithException("GallevoSharedPreferences", "getVehicleInfoList", e,
            "Unable to get list of vehicleInfo");
      }
    }
    return vehicleInfoList;
  }

  /**
   * The list must be non-null. org.json drops a key whose value is put as null, so a vehicle with
   * a null address is stored without "bluetoothAddress" and is then skipped by getVehicleInfoList.
   */
  public synchronized void setVehicleInfoList(List<GallevoVehicleInfo> vehicleInfoList) {
    final JSONArray vehicleInfoJSONArray = new JSONArray();
    for (GallevoVehicleInfo vehicleInfo : vehicleInfoList) {
      final JSONObject vehicleInfoJSON = new JSONObject();
      try {
        vehicleInfoJSON.put("vehicleId", vehicleInfo.getVehicleId());
        vehicleInfoJSON.put("bluetoothAddress", vehicleInfo.getBluetoothAddress());
      } catch (JSONException e) {
        GallevoLogger.logDebugWithException("VehicleTaggingUtil", "vehicleInfoToJson", e,
            "Unable to convert GallevoVehicleInfo to Json");
      }
      // The object is appended even when a put above failed, so it may hold only some of its
      // fields.
      vehicleInfoJSONArray.put(vehicleInfoJSON);
    }
    saveValue(PrefKey.VEHICLE_INFO_LIST, vehicleInfoJSONArray.toString());
  }

  public synchronized String getConnectedBluetoothStereoVehicleId() {
    if (connectedStereoVehicleId == null) {
      connectedStereoVehicleId = getValue(PrefKey.CONNECTED_BLUETOOTH_STEREO_VEHICLE_ID);
    }
    return connectedStereoVehicleId;
  }

  public synchronized void setConnectedBluetoothStereoVehicleId(@Nullable String vehicleId) {
    connectedStereoVehicleId = vehicleId;
    saveValue(PrefKey.CONNECTED_BLUETOOTH_STEREO_VEHICLE_ID,
        connectedStereoVehicleId);
  }

  /**
   * Only the enum name is stored; getVehicleType turns it back with valueOf, which throws
   * IllegalArgumentException for an unknown name.
   */
  public synchronized void setVehicleType(@Nullable VehicleType type) {
    vehicleType = type == null ? null : type.name();
    saveValue(PrefKey.CURRENT_VEHICLE_TYPE, vehicleType);
  }

  public synchronized VehicleType getVehicleType() {
    if (vehicleType == null) {
      vehicleType = getValue(PrefKey.CURRENT_VEHICLE_TYPE);
    }
    return vehicleType == null ? null : VehicleType.valueOf(vehicleType);
  }

  /**
   * The argument must be non-null; its JSON text is cached and stored.
   */
  public synchronized void setActiveBluetoothDevices(JSONObject activeBluetoothDevices) {
    this.activeBluetoothDevices = activeBluetoothDevices.toString();
    saveValue(PrefKey.ACTIVE_BLUETOOTH_DEVICES, this.activeBluetoothDevices);
  }

  /**
   * Returns a new empty object when nothing is stored and throws JSONException when the stored
   * text is not a JSON object. Each call builds a new object, so changing it does not affect
   * storage.
   */
  public synchronized JSONObject getActiveBluetoothDevices() throws JSONException {
    if (activeBluetoothDevices == null) {
      activeBluetoothDevices = getValue(PrefKey.ACTIVE_BLUETOOTH_DEVICES);
    }
    return activeBluetoothDevices == null ? new JSONObject() :
        new JSONObject(activeBluetoothDevices);
  }

  public synchronized void setGeneratedBluetoothDeviceIds(JSONObject generatedBluetoothDeviceIds) {
    this.generatedBluetoothDeviceIds = generatedBluetoothDeviceIds.toString();
    saveValue(PrefKey.GENERATED_BLUETOOTH_DEVICE_IDS,
        this.generatedBluetoothDeviceIds);
  }

  public synchronized JSONObject getGeneratedBluetoothDeviceIds() throws JSONException {
    if (generatedBluetoothDeviceIds == null) {
      generatedBluetoothDeviceIds = getValue(PrefKey.GENERATED_BLUETOOTH_DEVICE_IDS);
    }
    return generatedBluetoothDeviceIds == null ? new JSONObject() :
        new JSONObject(generatedBluetoothDeviceIds);
  }

  /**
   * Keeps only the generated entries whose value names a key in the active devices object. For
   * example, generated {"a":"X","b":"Y"} with active {"X":1} becomes {"a":"X"}. An empty generated
   * map leaves storage untouched, and a JSONException is logged with nothing written.
   */
  public void clearInactiveBluetoothDeviceIds() {
    // The block uses the same monitor as the synchronized methods it calls, which makes the
    // read-filter-write sequence one step for other accessors.
    synchronized (this) {
      try {
        final JSONObject generatedBluetoothDeviceIds = getGeneratedBluetoothDeviceIds();
        if (generatedBluetoothDeviceIds.length() != 0) {
          final JSONObject activeBluetoothDevices = getActiveBluetoothDevices();
          final JSONObject generatedBluetoothDeviceIdsReady = new JSONObject();
          final Iterator<String> deviceIds = generatedBluetoothDeviceIds.keys();
          while (deviceIds.hasNext()) {
            final String key = deviceIds.next();
            if (activeBluetoothDevices.has(generatedBluetoothDeviceIds.getString(key))) {
              generatedBluetoothDeviceIdsReady.put(key, generatedBluetoothDeviceIds.getString(key));
            }
          }
          setGeneratedBluetoothDeviceIds(generatedBluetoothDeviceIdsReady);
        }
      } catch (JSONException e) {
        GallevoLogger.logDebugWithException("GallevoSharedPreferences",
            "clearGeneratedBluetoothDeviceIds", e,
            "Unable to clear device ids for non active bluetooth devices");
      }
    }
  }

  /**
   * The argument must be non-null; the object is stored as JSON text and cached.
   */
  public synchronized void setPostTripAnalysisStatus(JSONObject postTripAnalysisStatus) {
    this.postTripAnalysisStatus = postTripAnalysisStatus.toString();
    saveValue(PrefKey.POST_TRIP_ANALYSIS_STATUS, this.postTripAnalysisStatus);
  }

  /**
   * Returns a new empty object when nothing is stored; malformed stored text throws JSONException.
   */
  public synchronized JSONObject getPostTripAnalysisStatus() throws JSONException {
    if (postTripAnalysisStatus == null) {
      postTripAnalysisStatus = getValue(PrefKey.POST_TRIP_ANALYSIS_STATUS);
    }
    return postTripAnalysisStatus == null ? new JSONObject() :
        new JSONObject(postTripAnalysisStatus);
  }

  /**
   * True when the stored class loads, and also when no class name is stored at all; false only
   * when a name is stored but does not resolve to a GallevoBroadcastReceiver. Cached until
   * setAppIntentService() or reset().
   */
  public synchronized boolean isAppIntentServiceAvailable() {
    if (appIntentServiceAvailable == null) {
      appIntentServiceAvailable =
          (getAppIntentService() != null)
              || (prefs.getString(PrefKey.APP_INTENT_SERVICE.getKey(), null) == null);
    }

    return appIntentServiceAvailable;
  }

  /**
   * A null trip clears both the cache and the stored key; otherwise TripInfo's JSON text is
   * stored.
   */
  public synchronized void setLastTripWithVehicleTag(
      @Nullable TripInfo lastTripInfo) {
    lastTripWithVehicleTag = (lastTripInfo == null) ? null : TripInfo.toJsonString(lastTripInfo);
    saveValue(PrefKey.LAST_TRIP_WITH_VEHICLE_TAG, lastTripWithVehicleTag);
  }

  /**
   * The cached string is parsed again on each call, so callers get a separate TripInfo each time.
   */
  public synchronized TripInfo getLastTripWithVehicleTag() {
    if (lastTripWithVehicleTag == null) {
      lastTripWithVehicleTag = getValue(PrefKey.LAST_TRIP_WITH_VEHICLE_TAG);
    }
    return lastTripWithVehicleTag == null ? null : TripInfo.fromJsonString(lastTripWithVehicleTag);
  }

  public synchronized void setLastTripWithoutVehicleTag(
      @Nullable TripInfo lastTripInfo) {
    lastTripWithoutVehicleTag =
        (lastTripInfo == null) ? null : TripInfo.toJsonString(lastTripInfo);
    saveValue(PrefKey.LAST_TRIP_WITHOUT_VEHICLE_TAG,
        lastTripWithoutVehicleTag);
  }

  public synchronized TripInfo getLastTripWithoutVehicleTag() {
    if (lastTripWithoutVehicleTag == null) {
      lastTripWithoutVehicleTag = getValue(PrefKey.LAST_TRIP_WITHOUT_VEHICLE_TAG);
    }
    return lastTripWithoutVehicleTag == null ? null :
        TripInfo.fromJsonString(lastTripWithoutVehicleTag);
  }

  /**
   * Written directly through prefs; a null period removes the key.
   */
  public synchronized void setInsurancePeriod(PeriodType insurancePeriod) {
    this.insurancePeriod = insurancePeriod;
    prefs.edit().putString(PrefKey.INSURANCE_PERIOD.getKey(),
        insurancePeriod == null ? null : insurancePeriod.name()).apply();
  }

  /**
   * The enum name is turned back with valueOf, which throws IllegalArgumentException for an
   * unknown name.
   */
  public synchronized PeriodType getInsurancePeriod() {
    if (insurancePeriod == null) {
      String insurancePeriodString =
          prefs.getString(PrefKey.INSURANCE_PERIOD.getKey(), null);
      if (insurancePeriodString != null) {
        insurancePeriod = PeriodType.valueOf(insurancePeriodString);
      }
    }
    return insurancePeriod;
  }

  /**
   * INSURANCE is resolved from the stored insurance period: Period1 gives AUTO_ON, and any other
   * period, or none stored, gives AUTO_OFF. Other modes pass through unchanged, and null is
   * returned when no configuration is readable.
   */
  public synchronized GallevoDriveDetectionMode getDriveDetectionMode() {
    GallevoConfiguration gallevoConfiguration = getGallevoConfiguration();

    GallevoDriveDetectionMode gallevoDriveDetectionMode = gallevoConfiguration == null ?
        null :
        gallevoConfiguration.getGallevoDriveDetectionMode();

    if (gallevoDriveDetectionMode != null &&
        gallevoDriveDetectionMode == GallevoDriveDetectionMode.INSURANCE) {
      PeriodType periodType = getInsurancePeriod();
      if (periodType == PeriodType.Period1) {
        return GallevoDriveDetectionMode.AUTO_ON;
      } else {
        return GallevoDriveDetectionMode.AUTO_OFF;
      }
    }

    return gallevoDriveDetectionMode;
  }

  /**
   * The argument must be non-null, since toString is called on it.
   */
  public synchronized void setPausedAtTimestamp(Long pausedAtTimestamp) {
    this.pausedAtTimestamp = pausedAtTimestamp;
    saveValue(PrefKey.PAUSED_AT_TIMESTAMP, pausedAtTimestamp.toString());
  }

  /**
   * Storage wins over the cache: a non-empty stored string is parsed on every call, and the field
   * only decides the result when storage holds nothing.
   */
  public synchronized Long getPausedAtTimestamp() {
    String pausedAtTimestampString = getValue(PrefKey.PAUSED_AT_TIMESTAMP);
    if (!TextUtils.isEmpty(pausedAtTimestampString)) {
      pausedAtTimestamp = Long.parseLong(pausedAtTimestampString);
    }
    return pausedAtTimestamp == null ? -1 : pausedAtTimestamp;
  }

  /**
   * Same rule as setPausedAtTimestamp: the argument must be non-null.
   */
  public synchronized void setPausedTillTimestamp(Long pausedTillTimestamp) {
    this.pausedTillTimestamp = pausedTillTimestamp;
    saveValue(PrefKey.PAUSED_TILL_TIMESTAMP, pausedTillTimestamp.toString());
  }

  /**
   * Reads storage first on every call, like getPausedAtTimestamp, and returns -1 when neither
   * storage nor the field holds a value.
   */
  public synchronized Long getPausedTillTimestamp() {
    String pausedAtTimestampString = getValue(PrefKey.PAUSED_TILL_TIMESTAMP);
    if (!TextUtils.isEmpty(pausedAtTimestampString)) {
      pausedTillTimestamp = Long.parseLong(pausedAtTimestampString);
    }
    return pausedTillTimestamp == null ? -1 : pausedTillTimestamp;
  }

  /**
   * These three caches are declared here, below the other fields, and reset clears them as well.
   */
  private Long lastBusinessHoursPollTimestamp;
  private DailyBusinessHoursSchedule businessHoursSchedule;
  private String pauseReason;

  /**
   * The argument must be non-null; the timestamp is stored as a decimal string.
   */
  public synchronized void setLastBusinessHoursPollTimestamp(
      Long lastBusinessHoursPollTimestamp) {
    this.lastBusinessHoursPollTimestamp = lastBusinessHoursPollTimestamp;
    saveValue(PrefKey.LAST_BUSINESS_HOURS_POLL_TIMESTAMP,
        lastBusinessHoursPollTimestamp.toString());
  }

  /**
   * Reads storage on every call and returns -1 when nothing is stored and the field holds nothing
   * either.
   */
  public synchronized Long getLastBusinessHoursPollTimestamp() {
    String lastBusinessHoursPollTimestampString =
        getValue(PrefKey.LAST_BUSINESS_HOURS_POLL_TIMESTAMP);
    if (!TextUtils.isEmpty(lastBusinessHoursPollTimestampString)) {
      lastBusinessHoursPollTimestamp = Long.parseLong(lastBusinessHoursPollTimestampString);
    }
    return lastBusinessHoursPollTimestamp == null ? -1 : lastBusinessHoursPollTimestamp;
  }

  /**
   * Parses the stored schedule with ShiftParser on first use and caches the result until reset or
   * the next setBusinessHoursSchedule.
   */
  public synchronized DailyBusinessHoursSchedule getBusinessHoursScheduleParsed() {
    if (businessHoursSchedule == null) {
      String businessHoursScheduleString =
          getValue(PrefKey.DAILY_BUSINESS_HOURS_SCHEDULE);
      if (businessHoursScheduleString != null) {
        businessHoursSchedule = ShiftParser.parseShiftConfig(businessHoursScheduleString);
      }
    }
    return businessHoursSchedule;
  }

  /**
   * Returns the raw stored text with no cache, independent of the parsed copy.
   */
  public synchronized String getBusinessHoursSchedule() {
    return getValue(PrefKey.DAILY_BUSINESS_HOURS_SCHEDULE);
  }

  /**
   * Parses before storing, so the parsed cache and the stored text always come from the same
   * input.
   */
  public synchronized void setBusinessHoursSchedule(String bhSchedule) {
    this.businessHoursSchedule = ShiftParser.parseShiftConfig(bhSchedule);
    saveValue(PrefKey.DAILY_BUSINESS_HOURS_SCHEDULE, bhSchedule);
  }

  /**
   * Only the enum name is stored; null clears the key.
   */
  public synchronized void setPauseReason(@Nullable UploadWindow pauseReason) {
    this.pauseReason = pauseReason != null ? pauseReason.name() : null;
    saveValue(PrefKey.PAUSE_REASON, this.pauseReason);
  }

  /**
   * Any stored value other than User's name is reported as BusinessHours. For example, "User"
   * gives User and every other string gives BusinessHours.
   */
  public synchronized UploadWindow getPauseReason() {
    if (pauseReason == null) {
      pauseReason = getValue(PrefKey.PAUSE_REASON);
    }
    return pauseReason == null ? null :
        pauseReason.equals(UploadWindow.User.name()) ? UploadWindow.User :
            UploadWindow.BusinessHours;
  }

  /**
   * apply updates the in-memory preferences at once and writes to disk in the background, so a
   * following getValue already sees the value. A null value removes the key.
   */
  void saveValue(PrefKey key, String value) {
    prefs.edit().putString(key.getKey(), value).apply();
  }

  /**
   * Returns null when the key is absent. A key holding a non-string value would throw
   * ClassCastException here; only MIGRATED holds one, and it is never read through this method.
   */
  String getValue(PrefKey key) {
    return prefs.getString(key.getKey(), null);
  }
}
