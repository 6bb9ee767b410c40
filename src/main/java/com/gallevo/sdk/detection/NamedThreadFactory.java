/*
 * Thread factory that names threads "prefix-N", counting from 1. It remembers each thread through
 * a weak reference, so dumpThreadStackTraces can report the stacks of those still alive without
 * keeping finished threads reachable.
 */
package com.gallevo.sdk.detection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

  private final String namePrefix;
  /**
   * Atomic, so concurrent newThread calls never hand out the same number twice.
   */
  private final AtomicInteger threadCounter = new AtomicInteger(1);
  private final List<WeakReference<Thread>> threads = new ArrayList<>(1);

  public NamedThreadFactory(String prefix) {
    this.namePrefix = prefix;
  }

  /**
   * Creates a concatenated string of all thread stack traces
   * @return String
   */
  public String dumpThreadStackTraces() {
    // The output lists, for each live thread, a "Thread name:" line, one line per stack frame, and
    // then a blank line.
    StringBuilder dumpStacksStringBuilder = new StringBuilder();
    // Iterate over all threads that were created through this object
    for (int i = 0; i < threads.size(); i++) {
      // Skip dead threads
      Thread thread = threads.get(i).get();
      // The reference is null once the thread has been garbage collected. A thread that has
      // finished but not been collected is skipped by the isAlive check.
      if (thread == null || !thread.isAlive()) {
        continue;
      }

      // Append thread name
      dumpStacksStringBuilder.append("Thread name: ")
          .append(thread.getName())
          .append("\n");

      // Append all stack elements
      StackTraceElement[] stackTraceElements = thread.getStackTrace();
      for (StackTraceElement stackTraceElement : stackTraceElements) {
        dumpStacksStringBuilder.append(stackTraceElement.toString()).append("\n");
      }
      dumpStacksStringBuilder.append("\n");
    }

    return dumpStacksStringBuilder.toString();
  }

  @Override
  public Thread newThread(Runnable r) {
    // With prefix "io", the threads are named io-1, io-2 and so on. They are returned unstarted.
    Thread thread = new Thread(r, namePrefix + "-" + threadCounter.getAndIncrement());
    threads.add(new WeakReference<>(thread));
    return thread;
  }
}
