/*
 * Pairs a message string with one of three audiences and renders both fields in toString.
 * isEnabled returns false unconditionally.
 */
package com.google.android.libraries.navigation.internal.util;

import com.google.android.libraries.navigation.internal.common.ToStringHelpers;

/** A message together with its intended audience. */
public final class AudienceMessage extends com.google.android.libraries.navigation.internal.messages.BaseMessage {

  /** Intended audiences of a message. */
  public enum Audience {
    DEV,
    GOOGLERS,
    PARTNERS
  }

  private final String message;
  private final Audience audience;

  public AudienceMessage(String message, Audience audience) {
    this.message = message;
    this.audience = audience;
  }

  @Override
  public String toString() {
    return ToStringHelpers.toStringHelper(this).add("message", message).add("audience", audience).toString();
  }

  /**
   * Fixed at false regardless of message or audience.
   */
  @Override
  public boolean isEnabled() {
    return false;
  }
}
