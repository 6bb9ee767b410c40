package com.google.android.libraries.navigation.internal.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Utility class for various storage-related APIs. */
public final class StorageHelper {
  /** Returns the {@link File} for the given {@code name} in the app's {@code filesDir}. */
  public static File fileInFilesDir(Context context, String name) {
    return new File(context.getFilesDir(), name);
  }

  /** Returns whether the external storage at the {@code path} is emulated. */
  public static boolean isEmulated(File path) {
    try {
      // A path on no known storage device raises IllegalArgumentException and maps to false, so
      // false also means unknown.
      return Environment.isExternalStorageEmulated(path);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /** Returns whether the external storage of the {@code path} is removable. */
  public static boolean isRemovable(File path) {
    try {
      // Same rule as isEmulated: an unrecognized path gives false.
      return Environment.isExternalStorageRemovable(path);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
