/*
 * Batches three-value readings into a fixed ten-slot buffer and hands them to a
 * CSensorsBufferedForwarder in one call instead of one call per reading. The batch is flushed when
 * the tenth reading arrives, and also before every GPS, motion, speed or state sample goes to the
 * CTripProcessor, so buffered readings reach the processor ahead of any sample that arrived after
 * them. Each flush picks a three-, six- or ten-reading forwarder call by count and then clears the
 * buffer.
 */
package com.gallevo.sdk.cdetectorlib;

/** Class to buffer sensor readings before forwarding them in batches */
public final class SensorDataBuffer {
  private final CTripProcessor tripProcessor;
  private final CSensorsBufferedForwarder forwarder;

  /**
   * Capacity of the buffer. clear() and isFull() use this constant rather than the array length,
   * so SampleBuffer must be built with at least this many slots.
   */
  private static final int MAX_ROUGHNESS_SAMPLE_BUFFER_SIZE = 10;

  /**
   * Parallel arrays in which slot i of every array forms one reading, with count as the next free
   * slot. add does no bounds check; the outer class flushes as soon as count reaches capacity, so
   * count never goes past 10.
   */
  private static final class SampleBuffer {
    private int count = 0;

    public final boolean[] flags;
    public final long[] timestamps;
    public final double[] firstValues;
    public final double[] secondValues;
    public final double[] thirdValues;

    public SampleBuffer(int fixedSize) {
      flags = new boolean[fixedSize];
      timestamps = new long[fixedSize];
      firstValues = new double[fixedSize];
      secondValues = new double[fixedSize];
      thirdValues = new double[fixedSize];
      clear();
    }

    public void add(boolean
                        flag,
                    long timestamp, double first, double second, double third) {
      flags[count] = flag;
      timestamps[count] = timestamp;
      firstValues[count] = first;
      secondValues[count] = second;
      thirdValues[count] = third;
      count++;
    }

    /**
     * Only the count and the timestamps are reset. The flags and values keep stale data, and the
     * -1 timestamp is what marks a slot as unused.
     */
    public void clear() {
      count = 0;
      for (int i = 0; i < MAX_ROUGHNESS_SAMPLE_BUFFER_SIZE; i++) {
        timestamps[i] = -1;
      }
    }

    public int size() {
      return count;
    }

    public boolean isEmpty() {
      return count == 0;
    }

    public boolean isFull() {
      return count == MAX_ROUGHNESS_SAMPLE_BUFFER_SIZE;
    }
  }

  private final SampleBuffer buffer = new SampleBuffer(MAX_ROUGHNESS_SAMPLE_BUFFER_SIZE);

  /**
   * The forwarder wraps the same processor that receives the unbuffered samples.
   */
  public SensorDataBuffer(CTripProcessor tripProcessor) {
    this.tripProcessor = tripProcessor;
    this.forwarder = new CSensorsBufferedForwarder(tripProcessor);
  }

  /**
   * Flushing first keeps the order of arrival: buffered readings reach the processor before this
   * GPS sample. The other add methods follow the same rule.
   */
  public void addGpsSample(CGps gpsSample) {
    flushBuffer();
    tripProcessor.processGps(gpsSample);
  }

  public void addMotionSample(CMotion motionSample) {
    flushBuffer();
    tripProcessor.processMotion(motionSample);
  }

  public void addSpeedSample(long timestamp, double speed) {
    flushBuffer();
    tripProcessor.processSpeed(timestamp, speed);
  }

  public void addStateSample(long timestamp, boolean screenOn, boolean charging,
                             boolean isInBackground, boolean isIgnitionOn) {
    flushBuffer();
    tripProcessor.processState(timestamp, screenOn, charging, isInBackground, isIgnitionOn);
  }

  /**
   * Stores the reading with its flag set to true. When this is the tenth reading, count reaches 10
   * and the whole batch is forwarded at once.
   */
  public void bufferPriorityReading(long timestamp, double first, double second, double third) {
    buffer.add(true, timestamp, first, second, third);
    if (buffer.isFull()) {
      flushBuffer();
    }
  }

  public void bufferReading(long timestamp, double first, double second, double third) {
    buffer.add(false, timestamp, first, second, third);
    if (buffer.isFull()) {
      flushBuffer();
    }
  }

  /**
   * Does nothing when the buffer is empty. Otherwise it picks the smallest batch that fits; for
   * example, 4 readings use forwardSixReadings, and slots 4 and 5 carry a timestamp of -1.
   */
  public void flushBuffer() {
    if (buffer.isEmpty()) {
      return;
    }
    int bufferSize = buffer.size();
    // The forwarder takes batches of 3, 6 or 10 readings; unused slots keep a timestamp of -1.
    if (bufferSize <= 3) {
      forwarder.forwardThreeReadings(buffer.flags[0],
          buffer.timestamps[0], buffer.firstValues[0], buffer.secondValues[0],
          buffer.thirdValues[0], buffer.flags[1],
          buffer.timestamps[1], buffer.firstValues[1], buffer.secondValues[1],
          buffer.thirdValues[1], buffer.flags[2],
          buffer.timestamps[2], buffer.firstValues[2], buffer.secondValues[2],
          buffer.thirdValues[2]);
    } else if (bufferSize <= 6) {
      forwarder.forwardSixReadings(buffer.flags[0],
          buffer.timestamps[0], buffer.firstValues[0], buffer.secondValues[0],
          buffer.thirdValues[0], buffer.flags[1],
          buffer.timestamps[1], buffer.firstValues[1], buffer.secondValues[1],
          buffer.thirdValues[1], buffer.flags[2],
          buffer.timestamps[2], buffer.firstValues[2], buffer.secondValues[2],
          buffer.thirdValues[2], buffer.flags[3],
          buffer.timestamps[3], buffer.firstValues[3], buffer.secondValues[3],
          buffer.thirdValues[3], buffer.flags[4],
          buffer.timestamps[4], buffer.firstValues[4], buffer.secondValues[4],
          buffer.thirdValues[4], buffer.flags[5],
          buffer.timestamps[5], buffer.firstValues[5], buffer.secondValues[5],
          buffer.thirdValues[5]);
    } else {
      forwarder.forwardTenReadings(buffer.flags[0],
          buffer.timestamps[0], buffer.firstValues[0], buffer.secondValues[0],
          buffer.thirdValues[0], buffer.flags[1],
          buffer.timestamps[1], buffer.firstValues[1], buffer.secondValues[1],
          buffer.thirdValues[1], buffer.flags[2],
          buffer.timestamps[2], buffer.firstValues[2], buffer.secondValues[2],
          buffer.thirdValues[2], buffer.flags[3],
          buffer.timestamps[3], buffer.firstValues[3], buffer.secondValues[3],
          buffer.thirdValues[3], buffer.flags[4],
          buffer.timestamps[4], buffer.firstValues[4], buffer.secondValues[4],
          buffer.thirdValues[4], buffer.flags[5],
          buffer.timestamps[5], buffer.firstValues[5], buffer.secondValues[5],
          buffer.thirdValues[5], buffer.flags[6],
          buffer.timestamps[6], buffer.firstValues[6], buffer.secondValues[6],
          buffer.thirdValues[6], buffer.flags[7],
          buffer.timestamps[7], buffer.firstValues[7], buffer.secondValues[7],
          buffer.thirdValues[7], buffer.flags[8],
          buffer.timestamps[8], buffer.firstValues[8], buffer.secondValues[8],
          buffer.thirdValues[8], buffer.flags[9],
          buffer.timestamps[9], buffer.firstValues[9], buffer.secondValues[9],
          buffer.thirdValues[9]);
    }
    // Clearing after the forward makes the next batch start at slot 0.
    buffer.clear();
  }
}
