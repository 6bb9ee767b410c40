/*
 * Stateless ValueGetter that exposes a message's sources() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code sources()} on a {@link ConfigMessage}. */
public final class ValueGetterUpperH implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterUpperH INSTANCE = new ValueGetterUpperH(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).sources();
  }

  /**
   * Always false, since the result comes only from the message given to get.
   */
  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterUpperH() {}

  public ValueGetterUpperH(int i) {}
}
