/*
 * Stateless ValueGetter that exposes a message's options() value. With no fields, the shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code options()} on a {@link ConfigMessage}. */
public final class ValueGetterA implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterA INSTANCE = new ValueGetterA(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).options();
  }

  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterA() {}

  public ValueGetterA(int i) {}
}
