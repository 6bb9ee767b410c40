/*
 * Copies the six values of a timing Clock once, at construction, and returns those copies from the
 * matching getters. Later changes to the source clock therefore do not show through the snapshot.
 */
package com.google.android.libraries.navigation.internal.util;

/** A wrapper around a clock object that caches the returned values. */
public final class TimingSnapshot implements com.google.android.libraries.navigation.internal.timing.Clock {

  /**
   * Public as well as returned by getFrameTime; both give the same copied value.
   */
  public final long frameTime;

  private final long duration;
  private final long startTime;
  private final long endTime;
  private final long sampleCount;
  private final long maxDuration;

  /**
   * Each getter on the source clock is called once here, one after another. If that clock changes
   * between calls, the snapshot can mix values from different moments.
   */
  public TimingSnapshot(com.google.android.libraries.navigation.internal.timing.Clock clock) {
    startTime = clock.getStartTime();
    endTime = clock.getEndTime();
    duration = clock.getDuration();
    frameTime = clock.getFrameTime();
    sampleCount = clock.getSampleCount();
    maxDuration = clock.getMaxDuration();
  }

  @Override
  public long getDuration() {
    return duration;
  }

  @Override
  public long getStartTime() {
    return startTime;
  }

  @Override
  public long getFrameTime() {
    return frameTime;
  }

  @Override
  public long getSampleCount() {
    return sampleCount;
  }

  @Override
  public long getEndTime() {
    return endTime;
  }

  @Override
  public long getMaxDuration() {
    return maxDuration;
  }
}
