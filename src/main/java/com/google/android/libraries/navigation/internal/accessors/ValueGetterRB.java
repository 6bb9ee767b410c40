/*
 * Stateless ValueGetter that exposes a message's metadata() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code metadata()} on a {@link ConfigMessage}. */
public final class ValueGetterRB implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterRB INSTANCE = new ValueGetterRB(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).metadata();
  }

  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterRB() {}

  public ValueGetterRB(int i) {}
}
