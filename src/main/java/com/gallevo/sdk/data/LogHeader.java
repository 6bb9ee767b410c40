/*
 * Describes the device, SDK, app and identity behind a log file, and moves that description
 * between three forms. The forms are live values read from Context and preferences, a one-line
 * JSON record written by writeTo and read back by fromJson, and the upload header built by
 * toUploadJson. All fields except writtenBytes are final, so identity added later arrives only
 * through withIdentity, which returns a modified copy. Null identity fields are left out of the
 * stored line and restored as null on reading, while the upload header keeps them as explicit JSON
 * nulls.
 */
package com.gallevo.sdk.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.DeviceInfoProvider;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class LogHeader {
    private final String buildVersion;
    private final String deviceVersion;
    private final String deviceType;
    private final String packageName;
    private final String installationId;
    private final String applicationId;
    private final String userId;
    private final String driverId;
    private final String appVersion;
    /**
     * Byte count of the last line written by writeTo; it stays 0 until a successful write and
     * takes no part in equals or hashCode.
     */
    private long writtenBytes = 0L;

    /**
     * Captures the current SDK version, API level, "manufacturer-model" string, installation id
     * and package name. applicationId and userId are set only when preferences report internal
     * setup and are null otherwise, while driverId is always read from preferences.
     */
    public LogHeader(Context context) {
        this.buildVersion = GallevoSdkUtils.getSdkVersionString();
        this.deviceVersion = Integer.toString(Build.VERSION.SDK_INT);
        this.deviceType = Build.MANUFACTURER + "-" + Build.MODEL;
        this.installationId = DeviceInfoProvider.getInstallationId(context);
        this.packageName = context.getPackageName();
        GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
        if (gallevoPreferences.isSdkSetupInternally()) {
            this.applicationId = gallevoPreferences.getSdkConfigVersion();
            // userId comes from the configuration's driver id, a different source from the
            // driverId read from preferences below.
            this.userId = gallevoPreferences.getGallevoConfiguration().getDriverId();
        } else {
            this.applicationId = null;
            this.userId = null;
        }
        // Stays an empty string if the package lookup fails; otherwise it becomes
        // "versionName_versionCode", e.g. "2.4.0_240".
        String clientVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            clientVersion = pInfo.versionName + "_" + String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }
        this.appVersion = clientVersion;
        this.driverId = gallevoPreferences.getDriverId();
    }

    /**
     * An empty string yields null rather than an exception; any other input must parse as a JSON
     * object holding the five required keys, or JSONException is thrown.
     */
    public static LogHeader fromJson(String json) throws JSONException {
        return json.length() > 0 ? new LogHeader(new JSONObject(json)) : null;
    }

    /**
     * If the stored header does not contain identity information, returns a copy of it
     * carrying the identity from the current preferences.
     *
     * @param context context
     * @param existingHeader header
     * @return LogHeader header
     */
    public static LogHeader withIdentity(Context context, LogHeader existingHeader) {
        // Only a header without applicationId is upgraded, and only once preferences report
        // internal setup; in every other case the same instance is returned, not a copy.
        if (existingHeader.applicationId == null) {
            // identity is not present in the stored header yet
            GallevoPreferences prefs = GallevoPreferences.getInstance(context);
            if (prefs.isSdkSetupInternally()) {
                // The copy keeps the stored device fields, appVersion and driverId, and replaces
                // only applicationId and userId.
                return new LogHeader(
                        existingHeader,
                        prefs.getSdkConfigVersion(),
                        prefs.getGallevoConfiguration().getDriverId());
            }
        }
        return existingHeader;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LogHeader.class != o.getClass()) return false;

        LogHeader logHeader = (LogHeader) o;

        // These five fields are dereferenced directly, so they must be non-null on this instance;
        // the remaining fields are compared null-safely.
        if (!buildVersion.equals(logHeader.buildVersion)) return false;
        if (!deviceVersion.equals(logHeader.deviceVersion)) return false;
        if (!deviceType.equals(logHeader.deviceType)) return false;
        if (!installationId.equals(logHeader.installationId)) return false;
        if (!packageName.equals(logHeader.packageName)) return false;
        if (applicationId != null
                ? !applicationId.equals(logHeader.applicationId)
                : logHeader.applicationId != null) return false;
        if (userId != null ? !userId.equals(logHeader.userId) : logHeader.userId != null)
            return false;

        if (appVersion != null
                ? !appVersion.equals(logHeader.appVersion)
                : logHeader.appVersion != null) return false;

        return driverId != null ? driverId.equals(logHeader.driverId) : logHeader.driverId == null;
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields that equals compares, in a fixed order with the
        // multiply-by-31 step, so hashCode stays consistent with equals.
        int result = buildVersion != null ? buildVersion.hashCode() : 0;
        result = 31 * result + (deviceVersion != null ? deviceVersion.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (installationId != null ? installationId.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (driverId != null ? driverId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        return result;
    }

    /**
     * Wraps the header fields and the given arguments as a JSONObject
     *
     * <p>This is used to build the JSON header to be used
     * while uploading
     */
    public JSONObject toUploadJson(
            String uploadedBy, int level, long fileStartTimestamp, long fileEndTimestamp) {
        JSONObject uploadJson = new JSONObject();
        try {
            uploadJson.put(HeaderKey.BUILD_VERSION.getKey(), buildVersion);
            uploadJson.put(HeaderKey.DEVICE_VERSION.getKey(), deviceVersion);
            uploadJson.put(HeaderKey.DEVICE_TYPE.getKey(), deviceType);
            uploadJson.put(HeaderKey.INSTALLATION_ID.getKey(), installationId);
            uploadJson.put(HeaderKey.PACKAGE_NAME.getKey(), packageName);
            // A null value goes in as JSONObject.NULL, so the key is present with a JSON null;
            // writeTo instead leaves the key out.
            if (applicationId == null) {
                uploadJson.put(HeaderKey.APPLICATION_ID.getKey(), JSONObject.NULL);
            } else {
                uploadJson.put(HeaderKey.APPLICATION_ID.getKey(), applicationId);
            }
            if (userId == null) {
                uploadJson.put(HeaderKey.USER_ID.getKey(), JSONObject.NULL);
            } else {
                uploadJson.put(HeaderKey.USER_ID.getKey(), userId);
            }

            if (appVersion == null) {
                uploadJson.put(HeaderKey.APP_VERSION.getKey(), JSONObject.NULL);
            } else {
                uploadJson.put(HeaderKey.APP_VERSION.getKey(), appVersion);
            }

            if (driverId == null) {
                uploadJson.put(HeaderKey.DRIVER_ID.getKey(), JSONObject.NULL);
            } else {
                uploadJson.put(HeaderKey.DRIVER_ID.getKey(), driverId);
            }

            // The file start time goes under "timestamp" and the end time under "timestamp_end";
            // log_version is always 1.
            uploadJson.put(HeaderKey.FILE_START_TIMESTAMP.getKey(), fileStartTimestamp);
            uploadJson.put(HeaderKey.FILE_END_TIMESTAMP.getKey(), fileEndTimestamp);
            uploadJson.put(HeaderKey.LEVEL.getKey(), level);
            uploadJson.put(HeaderKey.UPLOADED_BY.getKey(), uploadedBy);
            uploadJson.put(HeaderKey.LOG_VERSION.getKey(), 1);
            return uploadJson;
        } catch (JSONException ex) {
            GallevoLogger.logWarn(
                    "LogHeader",
                    "getUploadJson",
                    "Exception occurred when trying to convert localStorageHeader to UploadHeader: "
                            + ex.getMessage());
        }

        // Reached only after a JSONException has been logged, so callers get null rather than a
        // partial header.
        return null;
    }

    /**
     * Reverses writeTo. The five device and app keys are required via getString, while optString
     * gives an empty string for absent keys, which emptyToNull turns back into null for the
     * identity fields; appVersion keeps the empty string.
     */
    private LogHeader(JSONObject storedHeaderJson) throws JSONException {
        this.buildVersion = storedHeaderJson.getString(HeaderKey.BUILD_VERSION.getKey());
        this.deviceVersion = storedHeaderJson.getString(HeaderKey.DEVICE_VERSION.getKey());
        this.deviceType = storedHeaderJson.getString(HeaderKey.DEVICE_TYPE.getKey());
        this.installationId = storedHeaderJson.getString(HeaderKey.INSTALLATION_ID.getKey());
        this.packageName = storedHeaderJson.getString(HeaderKey.PACKAGE_NAME.getKey());
        this.appVersion = storedHeaderJson.optString(HeaderKey.APP_VERSION.getKey());
        this.applicationId =
                emptyToNull(storedHeaderJson.optString(HeaderKey.APPLICATION_ID.getKey()));
        this.userId = emptyToNull(storedHeaderJson.optString(HeaderKey.USER_ID.getKey()));
        this.driverId = emptyToNull(storedHeaderJson.optString(HeaderKey.DRIVER_ID.getKey()));
    }

    /**
     * Serves withIdentity: copies every field of the stored header except the two identity values
     * passed in.
     */
    private LogHeader(LogHeader storedHeader, String applicationId, String userId) {
        this.buildVersion = storedHeader.buildVersion;
        this.deviceVersion = storedHeader.deviceVersion;
        this.deviceType = storedHeader.deviceType;
        this.installationId = storedHeader.installationId;
        this.packageName = storedHeader.packageName;
        this.appVersion = storedHeader.appVersion;
        this.applicationId = applicationId;
        this.userId = userId;
        this.driverId = storedHeader.driverId;
    }

    public void writeTo(Writer writer) throws IOException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(HeaderKey.BUILD_VERSION.getKey(), buildVersion);
            jsonObject.put(HeaderKey.DEVICE_VERSION.getKey(), deviceVersion);
            jsonObject.put(HeaderKey.DEVICE_TYPE.getKey(), deviceType);
            jsonObject.put(HeaderKey.INSTALLATION_ID.getKey(), installationId);
            jsonObject.put(HeaderKey.PACKAGE_NAME.getKey(), packageName);
            // put with a null value stores no key, so null identity fields are simply missing from
            // the line.
            jsonObject.put(HeaderKey.APPLICATION_ID.getKey(), applicationId);
            jsonObject.put(HeaderKey.USER_ID.getKey(), userId);
            jsonObject.put(HeaderKey.DRIVER_ID.getKey(), driverId);
            jsonObject.put(HeaderKey.APP_VERSION.getKey(), appVersion);
        } catch (JSONException ex) {
            GallevoLogger.logDebugTagged(
                "LogHeader",
                "getJson",
                "Exception occurred when trying to convert SdkLog to JSON: " + ex.getMessage(),
                new Object[0]);
            jsonObject = null;
        }

        if (jsonObject != null) {
            final String jsonString = jsonObject.toString();
            // Replacing any newline keeps the header on one line, ended by the single '\n' written
            // next.
            final String jsonNoNL = jsonString.replace('\n', ' ');
            writer.write(jsonNoNL);
            writer.write('\n');
            // Counts the UTF-8 bytes of the line plus 2; a 180-byte JSON string records 182.
            writtenBytes = 
                jsonNoNL.getBytes(StandardCharsets.UTF_8).length + 2;
        }
    }

    /**
     * Turns the empty string that optString returns for a missing key into null; any non-empty
     * value passes through.
     */
    private String emptyToNull(String str) {
        return str.isEmpty() ? null : str;
    }

    /**
     * JSON key names shared by the stored line, its parser and the upload header; renaming one
     * stops previously stored headers from parsing or drops that field.
     */
    private enum HeaderKey {
        BUILD_VERSION("build_version"),
        DEVICE_VERSION("device_version"),
        DEVICE_TYPE("device_type"),
        INSTALLATION_ID("installation_id"),
        PACKAGE_NAME("package_name"),
        APPLICATION_ID("application_id"),
        UPLOADED_BY("uploaded_by"),
        DRIVER_ID("driver_id"),
        LEVEL("level"),
        FILE_START_TIMESTAMP("timestamp"),
        FILE_END_TIMESTAMP("timestamp_end"),
        APP_VERSION("app_version"),
        LOG_VERSION("log_version"),
        USER_ID("user_id");

        private final String key;

        HeaderKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
