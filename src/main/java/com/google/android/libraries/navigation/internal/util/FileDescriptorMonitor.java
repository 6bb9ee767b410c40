/*
 * Reads two descriptor counts from the Linux /proc filesystem: entries in this process's fd
 * directory and the system-wide handle count from file-nr. Both readers turn any failure into 0.
 */
package com.google.android.libraries.navigation.internal.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the number of file descriptors open in this process and in the system.
 */
public class FileDescriptorMonitor {

  private static final com.google.android.libraries.navigation.internal.logging.ClassLogger logger =
      com.google.android.libraries.navigation.internal.logging.ClassLogger.forClassName(
      "com/google/android/libraries/navigation/internal/lo/r");

  private static int countOpenFds() {
    try {
      File proc = new File("/proc/self/fd");
      // listFiles returns null if the directory cannot be read; the resulting NullPointerException
      // is caught below and yields 0.
      File[] fds = proc.listFiles();
      return fds.length;
    } catch (Exception e) {
      return 0;
    }
  }

  private static int readSystemFileHandles() {
    BufferedReader fileNrReader = null;
    try {
      fileNrReader = new BufferedReader(new FileReader("/proc/sys/fs/file-nr"));
      String values = fileNrReader.readLine().trim();
      // file-nr holds tab-separated numbers on one line; the first is the count of allocated file
      // handles.
      String[] parsedValues = values.split("\t");

      int fileHandlesInUse = Integer.parseInt(parsedValues[0]);
      return fileHandlesInUse;
    } catch (Exception e) {
      // A missing file, empty read or unparsable number yields 0, so 0 cannot be told apart from a
      // real failure.
      return 0;
    } finally {
      // Closed in finally so the reader is released on both the success and failure paths.
      if (fileNrReader != null) {
        try {
          fileNrReader.close();
        } catch (IOException i) {
        }
      }
    }
  }

  public static void logFileDescriptors(String tag) {
    int systemFds = readSystemFileHandles();
    int userFds = countOpenFds();
  }
}
