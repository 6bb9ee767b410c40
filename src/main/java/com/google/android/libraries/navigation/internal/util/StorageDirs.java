package com.google.android.libraries.navigation.internal.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.google.android.libraries.navigation.internal.common.Checks;
import com.google.android.libraries.navigation.internal.common.TextJoiner;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Utility methods for storage directories in Android applications. */
public class StorageDirs {

  private static final com.google.android.libraries.navigation.internal.logging.ClassLogger logger =
      com.google.android.libraries.navigation.internal.logging.ClassLogger.forClassName(
      "com/google/android/libraries/navigation/internal/lo/i");

  /**
   * Resolved as a sibling of the files dir: <data>/files gives <data>/no_backup.
   */
  private static final String INTERNAL_DIR_NAME = "no_backup";
  private static final String EXTERNAL_DIR_NAME = "";
  private static final String TEST_DATA_DIR_NAME = "testdata";
  private static final String CACHE_DIR_NAME = "cache";

  /**
   * Stays null until createInitTask is called. Every lookup with syncNeeded set calls get() on it.
   */
  private static FutureTask<Void> initTask;

  static {
    new Holder();
    initTask = null;
  }

  public static final class Holder {}

  /**
   * Returns the total number of bytes on the partition where the application's "files" directory is
   * located.
   */
  public static long getTotalBytes2(Context context) {
    // Uses getFilesDir directly, so a null files dir yields 0 rather than the fallback path.
    return totalBytes(context.getFilesDir());
  }

  /** Returns the number of available bytes on the partition the specified file is in. */
  private static long availableBytes(File file) {
    // A result of 0 can also mean the size could not be read, not only a full partition.
    if (file == null) {
      return 0;
    }

    try {
      final StatFs stat = new StatFs(file.getPath());
      return stat.getAvailableBytes();
    } catch (IllegalArgumentException e) {
      // file does not exist, or is otherwise unavailable.
      return 0;
    }
  }

  /** Returns the number of total bytes on the partition the specified file is in. */
  private static long totalBytes(File file) {
    if (file == null) {
      return 0;
    }

    try {
      final StatFs stat = new StatFs(file.getPath());
      return stat.getTotalBytes();
    } catch (IllegalArgumentException e) {
      // file does not exist, or is otherwise unavailable.
      return 0;
    }
  }

  /**
   * Returns a directory for test data files, preferring external storage.
   */
  public static File getTestDataDir(Context context) {
    return getDirectoryAwaitingInit(context, false, TEST_DATA_DIR_NAME, true);
  }

  /**
   * Returns the no_backup directory of the application, creating it if needed.
   */
  public static File getNoBackupDir(Context context) {
    return getNoBackupSubdir(context, "no_backup");
  }

  /** Creates an initializer to initialize resources needed by some of the methods. */
  public static Runnable createInitTask(Context context) {
    // Later calls return the same task and ignore their context. FutureTask runs its body at most
    // once, however often it is run.
    if (initTask == null) {
      initTask = new FutureTask<Void>(
          new DirectoryInitializer(context), null);
    }
    return initTask;
  }

  /** Get the /files/ directory, creating it if necessary. */
  private static File getOrCreateFilesDir(Context context) {
    File filesDir = context.getFilesDir();
    // If getFilesDir returns null, the fallback builds <dataDir>/files from the package info.
    if (filesDir == null) {
      // Fall back to the "files" subdirectory of the application's data directory.
      try {
        PackageInfo pkgInfo =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        filesDir = new File(pkgInfo.applicationInfo.dataDir, "files");
        filesDir.mkdirs();
      } catch (PackageManager.NameNotFoundException nnfe) {
        // Looking up the app's own package is not expected to fail, so failure surfaces as an
        // AssertionError.
        throw new AssertionError(nnfe);
      }
    }
    return filesDir;
  }

  /**
   * Returns the number of available bytes on the partition the directory returned by {@link
   * Context#getFilesDir()} is on.
   *
   * @param context A non-null context.
   */
  public static long getAvailableBytes2(Context context) {
    return availableBytes(context.getFilesDir());
  }

  private static File resolveNoBackupPath(Context context, String relativePath, String fileName) {
    // Example: ("maps", "a.bin") resolves to <data>/no_backup/maps/a.bin.
    String filePath = TextJoiner.withSeparator(File.separator).join(relativePath, fileName);
    File internalDir = getNoBackupSubdir(context, INTERNAL_DIR_NAME);
    return new File(internalDir, filePath);
  }

  private static void deleteChildren(File dir) {
    if (!dir.exists() || !dir.isDirectory()) {
      return;
    }
    File[] children = dir.listFiles();
    // listFiles returns null on an I/O error, and the directory is then left as is.
    if (children == null) {
      return;
    }
    for (File child : children) {
      deleteRecursively(child);
    }
  }

  private static File getNoBackupSubdir(Context context, String subdirName) {
    File noBackupRoot = getNoBackupRoot(context);
    // The parent of the files dir, so subdirName sits next to "files".
    File subdir = new File(noBackupRoot.getParentFile(), subdirName);
    // The result is ignored. An existing directory or a failed create both still return the File.
    subdir.mkdirs();
    return subdir;
  }

  /**
   * Returns the application's "files" directory; its parent holds the no-backup subdirectories.
   */
  public static File getNoBackupRoot(Context context) {
    return Checks.checkNotNull(getOrCreateFilesDir(context));
  }

  /** Returns whether the given path exists under the no_backup directory. */
  public static boolean noBackupFileExists(Context context, String fileName, String appInfoString) {
    // fileName is the relative directory and appInfoString the leaf name.
    return resolveNoBackupPath(context, fileName, appInfoString).exists();
  }

  /**
   * Returns the cache directory. Unless {@code internal} is set, it is placed on external storage
   * when that is mounted.
   */
  public static File getCacheDir(Context context, boolean internal) {
    return getDirectoryAwaitingInit(context, internal, CACHE_DIR_NAME, true);
  }

  public static File getInternalCacheDir(Context context) {
    // The platform cache dir, distinct from the "cache" directory that getCacheDir(context, true)
    // returns.
    return context.getCacheDir();
  }

  /** Returns the test data directory inside the application's private storage. */
  public static File getInternalTestDataDir(Context context) {
    return getDirectoryAwaitingInit(context, true, TEST_DATA_DIR_NAME, true);
  }

  /**
   * Gets the directory where {@link Context#getFilesDir()} stores files. Note that this strips the
   * final "files" directory from its argument and returns the directory that contains it.
   *
   * @param fileDir a directory returned from {@link Context#getFilesDir()}
   * @return the argument with the final "files" directory removed, or the argument itself if it was
   *     not named "files"
   */
  public static File stripFilesSuffix(File fileDir) {
    // Only an exact final name "files" is stripped, and null passes through.
    if (fileDir != null && fileDir.getName().equals("files")) {
      return fileDir.getParentFile();
    }
    return fileDir;
  }

  /**
   * Returns the root of the external files directory, unless {@code internal} is set, external
   * storage isn't mounted or it isn't available; in those cases the application's private
   * directory is returned.
   */
  private static File getPreferredStorageDir(Context context, boolean internal) {
    // External storage is used only when not internal, the state is MEDIA_MOUNTED and
    // getExternalFilesDir is non-null. For .../Android/data/<pkg>/files this gives
    // .../Android/data/<pkg>.
    File preferredSingleStorageDir = !internal && isExternalStorageMounted()
        ? stripFilesSuffix(getExternalFilesDirOrNull(context))
        : null;

    // The fallback is the app-private directory from getDir, which the platform creates if
    // missing.
    if (preferredSingleStorageDir == null) {
      preferredSingleStorageDir = context.getDir(EXTERNAL_DIR_NAME, Context.MODE_PRIVATE);
    }

    return preferredSingleStorageDir;
  }

  /**
   * Returns true if external storage is mounted.
   */
  public static boolean isExternalStorageMounted() {
    // MEDIA_MOUNTED_READ_ONLY counts as not mounted.
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * Returns the directory with the given name under the preferred storage directory.
   *
   * @param context the application context
   * @param internal if true, the directory is always placed in the application's private storage
   * @param name the name of the directory
   * @param syncNeeded true if the method should first wait for the init task to finish
   * @return the directory; it is not created by this method
   */
  static File getDirectoryAwaitingInit(
      Context context, boolean internal, String name, boolean syncNeeded) {
    if (syncNeeded) {
      try {
        // Requires createInitTask to have been called. This blocks until that task has run, and
        // waits forever if it never runs. An interrupt is kept on the thread, a task failure is
        // logged, and the directory is still returned.
        initTask.get();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
        Log.w("StorageDirs", "Directory initialization failed", e.getCause());
      }
    }

    // The returned File is not created here; DirectoryInitializer creates the testdata and cache
    // ones.
    File parentDir = getPreferredStorageDir(context, internal);
    return new File(parentDir, name);
  }

  /**
   * Deletes a file or directory recursively. A file will simply be deleted, but a directory will
   * have its contents deleted first.
   *
   * @param fileOrDirectory the file or directory to delete
   */
  public static void deleteRecursively(File fileOrDirectory) {
    if (!fileOrDirectory.exists()) {
      return;
    }

    // Children go first because File.delete cannot remove a non-empty directory.
    if (fileOrDirectory.isDirectory()) {
      deleteChildren(fileOrDirectory);
    }

    // The result is ignored, so a directory with an undeletable child remains.
    fileOrDirectory.delete();
  }

  /**
   * Returns the application's external files directory, or null if it can't be obtained.
   */
  private static File getExternalFilesDirOrNull(Context context) {
    try {
      // Any exception yields null, which makes the caller fall back to private storage.
      return context.getExternalFilesDir(null);
    } catch (Exception e) {
    }
    return null;
  }
}
