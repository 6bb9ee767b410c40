/*
 * Lists four log severities, each coded by a shared counter in declaration order, so
 * LOGLEVEL_DEBUG is 0 and LOGLEVEL_ERROR is 3.
 */
package com.gallevo.sdk.cdetectorlib;

public enum LogLevel {
  LOGLEVEL_DEBUG,
  LOGLEVEL_INFO,
  LOGLEVEL_WARN,
  LOGLEVEL_ERROR;

  private final int code;

  private LogLevel() {
    code = OrdinalCounter.nextValue();
  }

  public final int getCode() {
    return code;
  }

  private static class OrdinalCounter {
    private static int counter;

    static int nextValue() {
      return counter++;
    }
  }
}
