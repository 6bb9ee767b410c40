/*
 * Stateless ValueGetter that exposes a message's levels() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code levels()} on a {@link ConfigMessage}. */
public final class ValueGetterUpperL implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterUpperL INSTANCE = new ValueGetterUpperL(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).levels();
  }

  /**
   * Always false, since the result comes only from the message given to get.
   */
  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterUpperL() {}

  public ValueGetterUpperL(int i) {}
}
