/*
 * Stateless ValueGetter that exposes a message's defaults() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code defaults()} on a {@link ConfigMessage}. */
public final class ValueGetterH implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterH INSTANCE = new ValueGetterH(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).defaults();
  }

  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterH() {}

  public ValueGetterH(int i) {}
}
