/*
 * Cleans up data left behind by driver ids other than the one stored in preferences. For each such
 * id it opens that driver's DataStore, tries an upload run, and checks whether any tracked data
 * type still has points past its upload watermark. It keeps the data when some remains and the
 * device is offline; otherwise it closes the store, deletes the database and removes the driver's
 * SDK folder. runCleanUpTask stops at the first id whose runJob does not succeed.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.services.PreferentialJobScheduler;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.DataClassRegistry;
import com.gallevo.sdk.utilities.LogFileWriter;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import kotlinx.coroutines.Job;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

public class LameDuckCleanUpTask {
  public static final androidx.work.Constraints watermark =
      PreferentialJobScheduler.JobType.LAME_DUCK_WATERMARK.copyPeriodicConstraints();
  /**
   * Snapshot of the registry's data types taken once at class load; runJob checks only types in
   * this set.
   */
  private static final EnumSet<EventType> trackedTypes = EnumSet
      .copyOf(DataClassRegistry.getDataTypes());

  public static GallevoWorker.JobResult runCleanUpTask(
      Context context, String[] driverIds, Job job) {
    if (driverIds == null) {
      GallevoLogger.logDebugTagged(
          "LameDuckCleanUpTask", "runCleanUpTask",
          "Couldn't fetch the driver id for lame duck task.");
      return GallevoWorker.JobResult.FAILURE;
    }
    // A FAILURE or RETRY from one id returns at once, so later ids wait for another run; an empty
    // array yields SUCCESS.
    for (String driverId : driverIds) {
      GallevoWorker.JobResult jobResult = runJob(context, driverId, job);
      if (jobResult != GallevoWorker.JobResult.SUCCESS) {
        return jobResult;
      }
    }
    return GallevoWorker.JobResult.SUCCESS;
  }

  private static GallevoWorker.JobResult runJob(
      Context context, String driverId, Job job) {
    GallevoLogger.logDebugTagged("LameDuckCleanUpTask",
        "runJob",
        "lameDuckCleanUpTask running");

    // Check if it is the lame duck driver or not.
    GallevoPreferences prefs = GallevoPreferences.getInstance(context);
    // The id in preferences is the active driver: returning FAILURE keeps its data and also ends
    // the loop in runCleanUpTask.
    if (prefs.getDriverId().equals(driverId)) {
      return GallevoWorker.JobResult.FAILURE;
    }

    DataStore store = DataStore.create(context, driverId);
    // Try upload
    SqsUploader uploader = getUploader(prefs, store, driverId);
    // A non-null uploader means the store holds at least one Driver point; only then is an upload
    // run attempted, and a failed run keeps the data and asks for a retry.
    if (uploader != null) {
      if (new UploaderTask(context).runJob(job) != GallevoWorker.JobResult.SUCCESS) {
        store.close();
        return GallevoWorker.JobResult.RETRY;
      }
    }

    // upload is empty, check if all data is processed
    SdkConfig sdkConfig = prefs.getSdkConfig();
    UploadSdkConfig uploadConfig = sdkConfig.upload;
    // Stays true when there is no upload config or nothing remains; becomes false as soon as one
    // tracked type has a point after its watermark.
    boolean notProcessed = true;
    if (uploadConfig != null && uploadConfig.enabledTypesUploadConfig != null) {
      List<DataTypeUploadConfig> uploadPriority = uploadConfig.enabledTypesUploadConfig;
      ClientSnapshot lastUploadSnapshot = store.getOrCreateClientSnapshot();
      long now = ClockUtil.currentTimeMillis();
      DataPointFetcher fetcher = new DataPointFetcher(store, sdkConfig);
      for (DataTypeUploadConfig typeConfig : uploadPriority) {
        if (job.isCancelled()) {
          store.close();
          return GallevoWorker.JobResult.RETRY;
        }
        EventType type = typeConfig.dataType;
        if (!trackedTypes.contains(type) || type == EventType.ClientSnapshot) {
          continue;
        }
        // Starting one millisecond past the watermark excludes the last uploaded point: with a
        // watermark of 1000 the fetch covers 1001 to now and asks for at most one point, enough to
        // tell whether anything is left.
        long lastUploadTimeStamp = lastUploadSnapshot.getUploadWatermark(type) + 1;
        List<?> result =
            fetcher.fetchDataPoints(type, lastUploadTimeStamp, now, 1);
        if (!result.isEmpty()) {
          notProcessed = false;
          break;
        }
      }
    }
    // Pending data is kept only while offline; when connected, deletion goes ahead even if points
    // remain.
    if (!notProcessed && !ConnectivityUtils.isConnected(context)) {
      store.close();
      return GallevoWorker.JobResult.SUCCESS;
    }

    // Finally delete the database and the driver folder
    String dbName = store.getDatabaseName();
    store.close();
    GallevoLogger.logDebugTagged("LameDuckCleanUpTask", "runJob", "Deleting DB: " + dbName);
    // A failed database deletion throws, while a failed folder deletion below is only logged.
    if (!context.deleteDatabase(DataStore.getDatabaseName(driverId))) {
      throw new RuntimeException("Could not delete lame-duck DB: " +
          dbName + " driverId: " + driverId);
    }
    deleteSdkFolder(context, driverId);
    return GallevoWorker.JobResult.SUCCESS;
  }

  private static SqsUploader getUploader(GallevoPreferences prefs, DataStore store,
                                         String driverId) {
    // The earliest Driver point supplies the application and user ids, and the SDK key in
    // preferences supplies the AWS credentials.
    SDKKey sdkKey = SdkHelpers.parseSdkKey(prefs.getSdkConfig().sdkKey);
    List<Driver> drivers = store.getDataPointsAscending(Driver.class, 0,
                                                 ClockUtil.currentTimeMillis(), 1);
    if (drivers.isEmpty()) {
      // No driver point.
      GallevoLogger.logDebugTagged("LameDuckCleanUpTask", "getUploader",
          "No driver point; skipping upload and cleaning db for: " +
              driverId);
      return null;
    }
    Driver driver = drivers.get(0);
    BasicAWSCredentials credentials = new BasicAWSCredentials(sdkKey.awsAccessKey,
                                                              sdkKey.awsSecretKey);
    return SqsUploader.createWithCredentials(driver.applicationId, driverId,
        driver.userId, sdkKey, credentials);
  }

  private static void deleteSdkFolder(Context context, String driverId) {
    File sdkFolder = LogFileWriter.getSdkDirectory(context, driverId);
    if (sdkFolder.exists()) {
      boolean success = GallevoSdkUtils.deleteRecursively(sdkFolder);
      if (!success) {
        GallevoLogger
            .logError("LameDuckCleanUpTask", "runJob", "Unable to delete Driver Folder " + driverId);
      }
    }
  }
}
