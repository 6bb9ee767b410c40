package com.gallevo.sdk.detection;

/**
 * A Runnable with an additional execute() entry point.
 */
public interface RunnableTask extends Runnable {

  /**
   * Second entry point, declared alongside Runnable.run().
   */
  void execute();
}
