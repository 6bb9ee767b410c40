package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.LogHeader;
import com.gallevo.sdk.data.SdkLogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The log channels, one per log level. Each keeps the entries waiting to be flushed to its log
 * file, the header last written to that file, and a lock that serializes the file's writers. The
 * level orders the channels for upload: a channel is uploaded when its level is at or below the
 * configured upload level, so errors go first.
 */
public enum CallbackType {
  VERBOSE(5, 100),
  DEBUG(4, 100),
  INFO(3, 50),
  WARN(2, 20),
  ERROR(1, 1);

  private final int level;
  private final int flushThreshold;
  private final List<SdkLogEntry> pendingEntries = new ArrayList<>();
  private final Object lock = new Object();
  private volatile LogHeader contentHeader;

  CallbackType(int level, int flushThreshold) {
    this.level = level;
    this.flushThreshold = flushThreshold;
  }

  public int getLevel() {
    return level;
  }

  /** The number of pending entries at which they are flushed to disk. */
  public int getFlushThreshold() {
    return flushThreshold;
  }

  /** The pending entries; callers synchronize on the list. */
  public List<SdkLogEntry> getPendingEntries() {
    return pendingEntries;
  }

  public Object getLock() {
    return lock;
  }

  public LogHeader getContentHeader() {
    return contentHeader;
  }

  public void setContentHeader(LogHeader contentHeader) {
    this.contentHeader = contentHeader;
  }
}
