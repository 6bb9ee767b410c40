package com.gallevo.sdk.detection;

/**
 * SDK log levels. A log channel is saved or uploaded when its level is at or below the configured
 * one, so Error (1) is the narrowest and Verbose (5) the widest.
 */
public enum LogLevel implements IntValued {
  Error(1),
  Warn(2),
  Info(3),
  Debug(4),
  Verbose(5);

  public final int value;

  private LogLevel(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /** An unknown value gives null. */
  public static LogLevel findByValue(int value) {
    for (LogLevel level : values()) {
      if (level.value == value) {
        return level;
      }
    }
    return null;
  }
}
