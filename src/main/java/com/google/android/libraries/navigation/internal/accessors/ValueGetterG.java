/*
 * Stateless ValueGetter that exposes a message's attributes() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code attributes()} on a {@link ConfigMessage}. */
public final class ValueGetterG implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterG INSTANCE = new ValueGetterG(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).attributes();
  }

  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterG() {}

  public ValueGetterG(int i) {}
}
