/*
 * Implements the Clearcut sink for Cronet logging events. It keeps the default and fallback
 * ClearcutLogger given at construction. Sending an event opens a trace span named for the call
 * and, when the span is non-null, closes it at once.
 */
package com.google.android.libraries.navigation.internal.clearcut;

import android.accounts.Account;

import com.google.android.libraries.navigation.internal.clearcutapi.ClearcutSink;
import com.google.android.libraries.navigation.internal.oo.ClearcutLogger;
import com.google.android.libraries.navigation.internal.trace.Trace;
import com.google.android.libraries.navigation.internal.trace.TraceSpan;

public final class CronetClearcutLogger implements ClearcutSink {
  private final ClearcutLogger defaultClock;
  private final ClearcutLogger fallbackClock;  
  CronetClearcutLogger(
          ClearcutLogger defaultClock,
          ClearcutLogger fallbackClock) {
    this.defaultClock = defaultClock;
    this.fallbackClock = fallbackClock;
  }

  @Override
  public final void sendCronetLoggingEvent(byte[] encodedCronetLoggingEventProto, Account clientAccount) {
    TraceSpan m = Trace.begin("CronetClearcutLoggerImpl.sendCronetLoggingEvent");
    if (m != null) {
      m.close();
    }
  }
}
