package com.google.android.libraries.navigation.internal.util;

import android.content.Context;

/**
 * Creates the test data and cache directories used by {@link StorageDirs}.
 */
final class DirectoryInitializer implements Runnable {

  private final Context context;

  /** Initialize the underlying directories. */
  @Override
  public void run() {
    // Must pass syncNeeded false: this runs as the init task, and waiting on it would block
    // forever. mkdir creates only the last level, and its result is ignored.
    StorageDirs.getDirectoryAwaitingInit(context, false, "testdata", false).mkdir();
    StorageDirs.getDirectoryAwaitingInit(context, true, "testdata", false).mkdir();
    StorageDirs.getDirectoryAwaitingInit(context, false, "cache", false).mkdir();
  }

  DirectoryInitializer(Context context) {
    this.context = context;
  }
}
