/*
 * Stateless ValueGetter that exposes a message's rules() value. Holding no fields, its shared
 * INSTANCE can be reused across calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Returns the result of {@code rules()} on a {@link ConfigMessage}. */
public final class ValueGetterL implements ValueGetter {

  // Singleton instance.
  public static final ValueGetterL INSTANCE = new ValueGetterL(0);

  /**
   * Throws ClassCastException for a non-ConfigMessage. A null message passes the cast and then
   * throws NullPointerException.
   */
  @Override
  public final Object get(Message message) {
    return ((ConfigMessage) message).rules();
  }

  @Override
  public final boolean isDynamic() {
    return false;
  }

  private ValueGetterL() {}

  public ValueGetterL(int i) {}
}
