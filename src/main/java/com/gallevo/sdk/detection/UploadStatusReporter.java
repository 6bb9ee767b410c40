/*
 * Uploads gzip-compressed SDK log files to the debug data endpoint. It first reads the directory
 * for driverId, then the directory used when no driver id is set. For each of the first five
 * callback types, uploadLog uses log levels, Wi-Fi and charging checks and deviceState to choose a
 * cutoff timestamp or a skip, rotates the active log, and walks the timestamp-named files in
 * sorted order. buildSdkLogPayload turns each file into JSON and sets pointsInFile and
 * lastEntryTimestamp, which uploadLog reads right after the call. Uploaded files get an uploaded_
 * prefix; HTTP failures lead to RETRY, and cancellation leads to FAILURE.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.LogHeader;
import com.gallevo.sdk.data.SdkLogEntry;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.CallbackType;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.LogFileWriter;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStatusReporter {
    /**
     * Set while a file's payload is built, and added to totalPoints only when that file uploads.
     */
    private int pointsInFile = 0;
    /**
     * Counts failed POSTs across all files and callback types in one uploadLogs run. A success
     * does not reset it, so after three failures in total the next file returns RETRY without
     * sending a request.
     */
    private int uploadAttempts = 0;
    private int totalPoints = 0;
    private int filesUploaded = 0;
    private long bytesUploaded = 0;
    private long lastUploadedTimestamp = 0;
    /**
     * The first-entry timestamp of the latest non-empty payload. uploadLog compares the cutoff
     * against it.
     */
    private long lastEntryTimestamp = 0;
    private final String driverId;
    /**
     * Set to true for each callback type. It is cleared when a file's first entry falls after the
     * cutoff, which ends the file loop for that type.
     */
    private boolean continueUploading = false;
    private int successfulUploads = 0;
    private final Context context;


    public UploadStatusReporter(Context context, String driverId){
        this.driverId = driverId;
        this.context = context;
    }

    /**
     * Reads names of the form <number>.txt, so 12345.txt gives 12345. Any other name is deleted
     * from disk and yields -1, so this call has a side effect even when it is used only as a
     * filter.
     */
    private long parseFileTimestamp(File file) {
        String fileName = file.getName();
        if(fileName.endsWith(".txt")) {
            fileName = fileName.substring(0, fileName.length() - 4);
            try {
                return Long.parseLong(fileName);
            } catch (NumberFormatException nfe) {
                deleteFile(file);
            }
        } else {
            deleteFile(file);
        }
        return -1;
    }


    public GallevoWorker.JobResult uploadLogs(
            SdkLogConfig config, DeviceState deviceState, Job canceledFlag) {
        // Attempt counters start fresh for each upload run.
        this.uploadAttempts = 0;
        this.successfulUploads = 0;

        // A missing save level ends the job as SUCCESS without uploading anything.
        if (config.saveLevel == null) {
            GallevoLogger.logDebugTagged(
                    "LogFileUploader",
                    "uploadLogForNonNullAndNullDriverID",
                    "Log's Save Config is not set");
            return GallevoWorker.JobResult.SUCCESS;
        }

        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        GallevoConfiguration configuration = preferences.getGallevoConfiguration();
        // Without a stored configuration there is no SDK key, so the run fails.
        if (configuration == null) return GallevoWorker.JobResult.FAILURE;
        String sdkKey = configuration.getSdkKey();
        LogLevel uploadLevel = config.uploadLevel;
        // The level passed on is the logger's current level; config.saveLevel is only tested for
        // null.
        LogLevel saveLevel = GallevoLogger.getLogLevel();

        GallevoWorker.JobResult driverIdUpResult = uploadLog(
                "/v1/debug_data?encoding_format=gzjson", driverId, uploadLevel, saveLevel, deviceState, config, sdkKey, canceledFlag);

        // A cancellation during the first pass skips the second directory.
        if(canceledFlag.isCancelled()) return GallevoWorker.JobResult.FAILURE;


        File noDriverIdLogDirectory = LogFileWriter.getSdkDirectory(context, null);
        // Also upload logs recorded without a driver id.
        GallevoWorker.JobResult driverIdNullResult = GallevoWorker.JobResult.SUCCESS;
        // When the directory is absent, this result stays SUCCESS, so only the first pass counts.
        if (noDriverIdLogDirectory.exists()) {
            driverIdNullResult = uploadLog("/v1/debug_data?encoding_format=gzjson",
                    /*driverId=*/ null, uploadLevel, saveLevel, deviceState, config, sdkKey, canceledFlag);
        }
        return SdkHelpers.combineResults(driverIdUpResult, driverIdNullResult);
    }

    /**
     * Returns at the first non-SUCCESS file result or on cancellation, and otherwise returns
     * SUCCESS after all five types.
     */
    GallevoWorker.JobResult uploadLog(
            String path,
            String driverId,
            LogLevel uploadLevel,
            LogLevel saveLevel,
            DeviceState deviceState,
            SdkLogConfig config,
            String sdkKey, Job canceledFlag) {
        // Go through the callback types
        CallbackType[] callbackTypes = CallbackType.values();
        for (int typeIndex = 0; typeIndex < 5; typeIndex++) {
            CallbackType cbType = callbackTypes[typeIndex];
            continueUploading = true;

            // If the callback type stream group is not empty, flush.
            if (SdkHelpers.isOnSdkThread() && cbType.getPendingEntries().size() > 0) {
                LogFileWriter logFileWriter = new LogFileWriter();
                logFileWriter.flush(cbType);
            }

            if (canceledFlag.isCancelled()) {
                return GallevoWorker.JobResult.FAILURE;
            }

            long uploadTimestamp;

            // When the type's level is within uploadLevel and the checks enabled in config pass,
            // the cutoff is now. Otherwise a positive deviceState.debugId becomes the cutoff, but
            // only if the stricter checks for settings marked Always pass. A type beyond
            // uploadLevel but within saveLevel can use only the debugId path. A value of -1 skips
            // the type.
            if (uploadLevel != null && cbType.getLevel() <= uploadLevel.value) {
                if (TriggerTiming.isConditionMet(
                        /*isWhenWifiArg=*/config.wifiStateCheck != FeatureAvailability.Never,
                        /*isWhenChargingArg=*/config.chargingStateCheck != AutoStartPolicy.Never,
                        deviceState)) {
                    uploadTimestamp = ClockUtil.currentTimeMillis();
                } else if (
                        deviceState.debugId > 0
                                && TriggerTiming.isConditionMet(
                                config.wifiStateCheck == FeatureAvailability.Always,
                                config.chargingStateCheck == AutoStartPolicy.Always,
                                deviceState)) {
                    uploadTimestamp = deviceState.debugId;
                } else {
                    uploadTimestamp = -1;
                }
            } else if (deviceState.debugId > 0
                    && cbType.getLevel() <= saveLevel.value
                    && TriggerTiming.isConditionMet(
                    config.wifiStateCheck == FeatureAvailability.Always,
                    config.chargingStateCheck == AutoStartPolicy.Always,
                    deviceState)) {
                uploadTimestamp = deviceState.debugId;
            } else {
                uploadTimestamp = -1;
            }

            // upload the log if the conditions are true.
            if (uploadTimestamp >= 0) {
                // Rotate the current log.
                LogFileWriter.rotateLog(context,driverId,cbType);
                // The returned path is listed as a directory of rotated files; if it does not
                // exist, the type is skipped.
                File logFile = LogFileWriter.getLogFile(context, driverId, cbType);
                if(!logFile.exists()){
                    continue;
                }

                File[] sdkLogFileArray = logFile.listFiles();
                // Files are ordered by path name, which is chronological only for numeric names of
                // equal length.
                Arrays.sort(sdkLogFileArray);

                // Per-type totals, used only by the summary log below.
                totalPoints = 0;
                filesUploaded = 0;
                bytesUploaded = 0;
                lastUploadedTimestamp = 0;
                for (int iterator = 0; iterator < sdkLogFileArray.length && continueUploading; iterator++) {
                    // The prefix tests run first, so uploaded files and current.txt never reach
                    // parseFileTimestamp and are never deleted. Names that parse to 0 or less are
                    // skipped.
                    while(iterator < sdkLogFileArray.length
                            && (sdkLogFileArray[iterator].getName().startsWith("uploaded_")
                            || sdkLogFileArray[iterator].getName().startsWith("current.txt")
                            || parseFileTimestamp(sdkLogFileArray[iterator]) <= 0)) {
                        iterator++;
                    }
                    if(iterator >= sdkLogFileArray.length) {
                        break;
                    }
                    File file = sdkLogFileArray[iterator];
                    long timestamp = parseFileTimestamp(file);
                    GallevoWorker.JobResult currentResult;
                    pointsInFile = 0;
                    String logPayloadString;
                    // A read or JSON error leaves an empty payload, which counts as success. The
                    // file keeps its name and is read again on the next run.
                    try(FileInputStream inputStream = new FileInputStream(file)) {
                        logPayloadString = buildSdkLogPayload(cbType.getLevel(), inputStream);
                    } catch (IOException ioE) {
                        GallevoLogger.logWarn("LogFileUploader", "readFromFile", "Unable to read in a File:" + cbType);
                        logPayloadString = "";
                    } catch (JSONException je) {
                        GallevoLogger.logWarn("LogFileUploader", "readFromFile", "Unable to make jsonObject of Sdklog:" + cbType);
                        logPayloadString = "" ;
                    }

                    if (logPayloadString.length() == 0) {
                        // Nothing to upload from this file.
                        currentResult = GallevoWorker.JobResult.SUCCESS;
                    } else if (uploadTimestamp >= lastEntryTimestamp) {
                        // The file is sent only when the cutoff is at or after its first entry.
                        // For example, with cutoff 5000, a file starting at 4000 uploads, while a
                        // later file starting at 6000 takes the else branch. A status other than
                        // 200 resends the same payload.
                        while (uploadAttempts < 3) {
                            // Stop if the job was cancelled.
                            if (canceledFlag.isCancelled()) {
                                return GallevoWorker.JobResult.FAILURE;
                            }
                            int statusCode = HttpFunctions.postLog(
                                    "sdkLog",
                                    context,
                                    path,
                                    logPayloadString,
                                    sdkKey).statusCode;
                            if (statusCode != 200) {
                                uploadAttempts += 1;
                                GallevoLogger.logWarn("LogFileUploader", "uploadFile", "SdkLog upload failed with status: %d",statusCode );
                                continue;
                            }

                            // Track how much data has been uploaded.
                            lastUploadedTimestamp = timestamp;
                            totalPoints += pointsInFile;
                            filesUploaded += 1;
                            successfulUploads += 1;
                            bytesUploaded += file.length();
                            // The uploaded_ prefix keeps this file out of later runs; if the
                            // rename fails, only a warning is logged.
                            if (!file.renameTo(new File(logFile, "uploaded_" + file.getName()))) {
                                GallevoLogger.logWarn("LogFileUploader", "uploadFile", "Unable to rename Current file:" + file.getName());
                            }
                            break;
                        }
                        // RETRY means the attempt budget ran out; a 200 response leaves
                        // uploadAttempts below 3.
                        currentResult = uploadAttempts >= 3 ? GallevoWorker.JobResult.RETRY : GallevoWorker.JobResult.SUCCESS;
                    } else {
                        // The file starts after the upload timestamp; stop with this callback type.
                        continueUploading = false;
                        currentResult = GallevoWorker.JobResult.SUCCESS;
                    }
                    if (canceledFlag.isCancelled()) {
                        return GallevoWorker.JobResult.FAILURE;
                    }
                    // Stop uploading if this result is not successful
                    if (currentResult != GallevoWorker.JobResult.SUCCESS) {
                        // A RETRY stops the whole run, leaving later files and types for another
                        // job.
                        return currentResult;
                    }
                }

                if (totalPoints > 0) {
                    GallevoLogger.logDebugTagged("LogFileUploader", "uploadLog", "Uploaded Log data: points: %d  files: %d  bytes: %d  lastTimestampUploaded: %d  for Level %s ", totalPoints, filesUploaded, bytesUploaded, lastUploadedTimestamp, cbType.name());
                }
            }
        }
        return GallevoWorker.JobResult.SUCCESS;
    }

    /**
     * Reads the first line as a LogHeader with the context's identity added, and keeps the rest as
     * newline-separated entries. Returns an empty string for empty data, a missing newline, an
     * unparseable header or an empty body. callbackCode is the type's level and goes into the
     * metadata.
     */
    private String buildSdkLogPayload(int callbackCode, InputStream inputStream) throws IOException, JSONException {
        String logs;

        logs = GallevoSdkUtils.readInputStreamAsString(new GZIPInputStream(inputStream));
        if (logs.length() <= 0) {
            return "";
        }

        int indexOfFirstSlash=logs.indexOf('\n');
        if (indexOfFirstSlash == -1) {
            return "";
        }

        String header = logs.substring(0, indexOfFirstSlash);
        LogHeader logHeader = LogHeader.fromJson(header);
        if (logHeader == null) return "";
        logHeader = LogHeader.withIdentity(context, logHeader);

        if (indexOfFirstSlash==logs.length()-1) {
            return "";
        } else {
            logs = logs.substring(indexOfFirstSlash + 1);
        }

        // Find the first line that parses as a log entry.
        SdkLogEntry startingEntry = null;
        int nextSlashIndex=-1;

        // A line is tried only if a newline ends it; if no such line parses, the payload is empty.
        while(startingEntry==null){
            int lineStart = nextSlashIndex + 1;
            nextSlashIndex = logs.indexOf('\n', lineStart);
            if (nextSlashIndex == -1) {
                return "";
            } else {
                String line0 = logs.substring(lineStart, nextSlashIndex);
                try {
                    startingEntry = SdkLogEntry.fromJson(line0);
                } catch(JSONException e) {
                    // Skip lines that are not valid entries.
                }
            }
        }

        // Find the last line that parses as a log entry, falling back to the first entry.
        SdkLogEntry endingEntry = null;
        int max = logs.length();

        // max marks the last character of the candidate line. A trailing newline first yields an
        // empty candidate, which is skipped. If no earlier newline remains, the starting entry is
        // reused.
        while(endingEntry==null){
            max--;
            int lastSlashIndex = logs.lastIndexOf('\n', max);
            if (lastSlashIndex==-1) {
                endingEntry = startingEntry;
            } else {
                String line0 = logs.substring(lastSlashIndex + 1, max + 1);
                try {
                    endingEntry = SdkLogEntry.fromJson(line0);
                } catch(JSONException e) {
                    // Skip lines that are not valid entries.
                }
                max = lastSlashIndex;
            }
        }

        StringBuilder tempString = new StringBuilder();
        tempString.append("[");

        // Puts a comma before every newline except a final one, and counts those commas in
        // pointsInFile. For example, a\nb\n becomes [a,\nb\n; dropping the last character and
        // adding ] gives [a,\nb], with pointsInFile 1.
        for (int index = 0; index < logs.length(); index++) {
            if (logs.charAt(index) == '\n' && index != logs.length() - 1) {
                tempString.append(',');
                pointsInFile+=1;
            }
            tempString.append(logs.charAt(index));
        }
        String mid = tempString.toString();
        logs = mid.substring(0, mid.length() - 1) + "]";

        // Creation of json object that will be used to upload log
        JSONObject logJson = new JSONObject();
        JSONObject logMetaDataJson = logHeader.toUploadJson(
                driverId,
                callbackCode,
                startingEntry.getTimestamp(),
                endingEntry.getTimestamp()
        );
        logJson.put("type", "SdkLog");
        logJson.put("key", logMetaDataJson);
        // The array is stored as a string value inside the JSON object, not as a nested array.
        logJson.put("value", logs);
        // uploadLog reads this right after the call returns to compare it with the cutoff.
        lastEntryTimestamp = startingEntry.getTimestamp();
        return logJson.toString();
    }

    /**
     * A failed delete is only logged, so the file stays and is checked again on later passes.
     */
    private void deleteFile(File file) {
        GallevoLogger.logWarn("LogFileUploader", "deleteFile", "Improper File Name " + file.getName());
        if (file.delete() == false) {
            GallevoLogger.logWarn("LogFileUploader", "deleteFile", "Unable to delete " + file.getName() + "file");
        }
    }
}
