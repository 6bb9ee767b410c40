/*
 * Bridges the ValueGetter interface to ProtoAccessors.GroupAccessors.readGroup. It keeps no state
 * of its own, so one shared INSTANCE can serve repeated calls.
 */
package com.google.android.libraries.navigation.internal.accessors;

import com.google.android.libraries.navigation.internal.config.ConfigMessage;
import com.google.android.libraries.navigation.internal.values.Message;
import com.google.android.libraries.navigation.internal.values.ValueGetter;

/** Reads a value from a {@link ConfigMessage} through {@link ProtoAccessors.GroupAccessors}. */
public final class GroupValueGetter implements ValueGetter {

  // Singleton instance.
  public static final GroupValueGetter INSTANCE = new GroupValueGetter(0);

  /**
   * Input that is not a ConfigMessage throws ClassCastException before readGroup runs.
   */
  @Override
  public final Object get(Message message) {
    return ProtoAccessors.GroupAccessors.readGroup((ConfigMessage) message);
  }

  /**
   * Fixed at false, since get reads nothing beyond its argument.
   */
  @Override
  public final boolean isDynamic() {
    return false;
  }

  private GroupValueGetter() {}

  public GroupValueGetter(int i) {}
}
