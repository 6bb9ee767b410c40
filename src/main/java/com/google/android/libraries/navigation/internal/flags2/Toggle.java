/*
 * Single-method interface whose implementations answer an on/off question through isEnabled.
 */
package com.google.android.libraries.navigation.internal.flags2;

public interface Toggle {
  boolean isEnabled();
}
