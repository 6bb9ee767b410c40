package com.google.android.libraries.navigation.internal.crash;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static tracker for crashes and application launches, using marker files in the application's
 * files directory.
 */
public final class CrashCounter {
  private static final String TAG = "a";

  /** Default crash count at which recovery is required. */
  private static final int MAX_RECOVERABLE_APP_LAUNCHES = 2;

  /**
   * Crash count at which recovery is required.
   */
  public static final AtomicInteger crashCount = new AtomicInteger(MAX_RECOVERABLE_APP_LAUNCHES);

  /**
   * Private constructor to prevent instantiation.
   */
  private CrashCounter() {}

  /**
   * Parses the crash count out of the filename.
   */
  private static int parseCrashCount(String fileName) {
    // The count is the text after the last underscore, so "_google_maps_sdk_crash_count_3" gives
    // 3. With no underscore, lastIndexOf returns -1 and the whole name is parsed.
    int separator = fileName.lastIndexOf("_") + 1;
    try {
      final String countStr = fileName.substring(separator);
      return Integer.parseInt(countStr);
    } catch (NumberFormatException e) {
      // A non-numeric suffix counts as 0, so it never raises the maximum.
      return 0;
    }
  }

  /**
   * Returns the maximum crash count for the entire application based on the marker files found on
   * the filesystem.
   */
  private static int findMaxCrashCount(String applicationPath) {
    int maxCount = 0;
    final String[] crashFileNames = CrashFiles.listCrashCountFiles(applicationPath);
    if (crashFileNames != null) {
      for (String crashFileName : crashFileNames) {
        int crashCount = parseCrashCount(crashFileName);
        if (crashCount > maxCount) {
          maxCount = crashCount;
        }
      }
    }

    return maxCount;
  }

  /**
   * The class lock serialises the read, create and delete steps for callers in this process.
   */
  public static synchronized void recordLaunch(Context context) {
    final String applicationPath = context.getFilesDir().getAbsolutePath();

    // With no marker files, or an unlistable directory, this is 0.
    int maxCount = findMaxCrashCount(applicationPath);
    String oldFileName = "_google_maps_sdk_crash_count_" + maxCount;

    // If the crash count limit is reached, the recovery marker is created to indicate recovery is
    // needed. Otherwise the previous crash count marker is replaced by the next one.
    if (maxCount + 1 >= crashCount.get()) {
      // The recovery marker is created before the crash count marker is removed.
      if (CrashFiles.createMarker(applicationPath, "_google_maps_sdk_recovery_needed_")) {
        // The delete runs only after the recovery marker exists. If that marker already exists or
        // cannot be created, the old count file stays. With the limit at 2, the first launch
        // creates "_1"; the second launch creates the recovery marker and deletes "_1".
        CrashFiles.deleteFile(applicationPath, oldFileName);
      }
    } else if (CrashFiles.createCrashCountMarker(applicationPath, maxCount + 1)) {
      // Creating a new crash count marker was successful, so delete the
      // old marker file. Note that if there is no previous crash count,
      // this maxCount is 0, so in that case we must not attempt the delete.
      if (maxCount + 1 > 1) {
        CrashFiles.deleteFile(applicationPath, oldFileName);
      }
    }
  }
}
