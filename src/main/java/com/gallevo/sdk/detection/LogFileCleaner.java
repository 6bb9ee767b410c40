/*
 * Deletes SDK log files that are uploaded, misnamed or expired, or that exceed the configured size
 * and count limits. execute runs cleanUpDirectory for the given root path. If the SDK directory
 * exists, it runs it again with a null root and merges both results through
 * SdkHelpers.combineResults. Every loop checks the job and returns FAILURE as soon as it is
 * cancelled.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.CallbackType;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.LogFileWriter;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LogFileCleaner {
  private Context context;
  private final String rootPath;

  LogFileCleaner(Context context, String rootPath) {
    this.context = context;
    this.rootPath = rootPath;
  }

  GallevoWorker.JobResult execute(kotlinx.coroutines.Job jobInfo) {
    GallevoWorker.JobResult result = cleanUpDirectory(rootPath, jobInfo);
    // Cancellation during the first pass stops the work before the second pass is attempted.
    if (jobInfo.isCancelled()) {
      return GallevoWorker.JobResult.FAILURE;
    }
    File file = LogFileWriter.getSdkDirectory(context, null);
    return SdkHelpers.combineResults(result,
        file.exists() ? cleanUpDirectory(null, jobInfo) : GallevoWorker.JobResult.SUCCESS);
  }

  GallevoWorker.JobResult cleanUpDirectory(String rootPath, kotlinx.coroutines.Job jobInfo) {
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    SdkConfig config = preferences.getSdkConfig();
    SdkLogConfig debugSettings = SdkHelpers.getDebugSettings(config);
    // The retention window in milliseconds; for example, 7 days gives 604,800,000.
    long expiryTime = TimeUnit.DAYS.toMillis(debugSettings.maxRetentionDays.shortValue());

    final CallbackType[] logTypes = CallbackType.values();

    // Only the first five log types are cleaned up.
    for (int i = 0; i < 5; i++) {
      CallbackType logType = logTypes[i];
      File file = LogFileWriter.getLogFile(context, rootPath, logType);
      if (!file.exists()) {
        continue;
      }
      long now = ClockUtil.currentTimeMillis();
      File[] files = file.listFiles();
      List<File> directoryStructure = new ArrayList<>();
      long totalSize = 0;

      for (File toDelete : files) {
        if (jobInfo.isCancelled()) {
          return GallevoWorker.JobResult.FAILURE;
        }
        // Don't delete the current.txt log file
        if (!toDelete.getName().equals("current.txt")) {
          // Delete all log files prefixed with uploaded_
          if (toDelete.getName().startsWith("uploaded_")) {
            deleteFile(toDelete);
          } else if (toDelete.getName().endsWith(".txt")) {
            // A kept file's name before .txt must parse as a millisecond timestamp. For example,
            // 1000.txt is deleted because 1000 is earlier than now minus the retention window.
            String[] nameParts = toDelete.getName().split(".txt");
            if (nameParts.length > 0) {
              try {
                Long parsedDirectory = Long.parseLong(nameParts[0]);
                if (parsedDirectory < now - expiryTime) {
                  deleteFile(toDelete);
                } else {
                  directoryStructure.add(toDelete);
                  totalSize += toDelete.length();
                }
              } catch (NumberFormatException e) {
                // Delete invalid files
                deleteInvalidFile(toDelete);
              }
            } else {
              deleteInvalidFile(toDelete);
            }
          } else {
            deleteInvalidFile(toDelete);
          }
        }
      }
      int noOfFiles = directoryStructure.size();
      // Descending name order puts the lexicographically smallest names last. For timestamps with
      // the same number of digits these are the oldest, so both loops below delete from the tail
      // and keep the newest.
      Collections.sort(directoryStructure, Collections.reverseOrder());
      // Subtracting each file's length before deleting it keeps totalSize in step; for example,
      // three files of 40 with a limit of 100 lose one, leaving 80.
      while ((noOfFiles > 0) && totalSize > debugSettings.maxDirectorySize) {
        if (jobInfo.isCancelled()) {
          return GallevoWorker.JobResult.FAILURE;
        }
        totalSize -= directoryStructure.get(noOfFiles - 1).length();
        deleteFile(directoryStructure.get(noOfFiles - 1));
        directoryStructure.remove(noOfFiles - 1);
        noOfFiles--;
      }
      int maxFileCount = debugSettings.maxRetentionFiles;
      // Keeps the first maxFileCount entries; with 7 files and a limit of 5, indices 6 and 5 are
      // deleted.
      for (int count = noOfFiles - 1; count >= maxFileCount; count--) {
        if (jobInfo.isCancelled()) {
          return GallevoWorker.JobResult.FAILURE;
        }
        deleteFile(directoryStructure.get(count));
        directoryStructure.remove(count);
      }
    }
    return GallevoWorker.JobResult.SUCCESS;
  }

  private void deleteFile(File file) {
    if (!file.delete()) {
      GallevoLogger.logWarn("LogFileCleanUpTask", "deleteFile",
          "Unable to delete file:" + file.getName());
    }
  }

  /**
   * Logs the rejected name before deleting, so removals of unexpected files leave a trace.
   */
  private void deleteInvalidFile(File file) {
    GallevoLogger.logWarn("LogFileCleanUpTask", "deleteInvalidFile",
        "Invalid file name: " + file.getName());
    deleteFile(file);
  }
}
