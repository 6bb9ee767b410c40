/*
 * Stateless ValueGetter that exposes a message's preferences() value. Holding no fields, its
 * shared INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code preferences()} on a {@link ConfigMessage}. */
public final class ValueGetterUpperD implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterUpperD INSTANCE = new ValueGetterUpperD(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).preferences();
  }

  /**
   * Always false, since the result comes only from the message given to get.
   */
  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterUpperD() {}

  public ValueGetterUpperD(int i) {}
}
