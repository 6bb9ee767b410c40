/*
 * Adapts ProtoAccessors.readConfigMessage to the ContextValueGetter interface and returns its
 * result as is. The class has no fields, so the shared INSTANCE can serve repeated lookups.
 */
package com.google.android.libraries.navigation.internal.accessors;

import android.content.Context;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.ContextValueGetter;
import com.google.android.libraries.navigation.internal.values.Message;

/** Reads a value from a {@link ConfigMessage} through {@link ProtoAccessors}. */
public final class ContextValueReader implements ContextValueGetter {

  // Singleton instance.
  public static final ContextValueReader INSTANCE = new ContextValueReader(0);

  private ContextValueReader() {}

  /**
   * A message that is not a ConfigMessage fails the cast with ClassCastException, so
   * ProtoAccessors never sees it.
   */
  @Override
  public final Object get(Message message, Context context) {
    return ProtoAccessors.readConfigMessage((ConfigMessage) message);
  }

  public ContextValueReader(int i) {}
}
