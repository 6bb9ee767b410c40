/*
 * Interface with two boolean checks, one for enabled and one for available.
 */
package com.google.android.libraries.navigation.internal.networkstatus

interface NetworkStatusFlags {
  fun isEnabled(): Boolean

  fun isAvailable(): Boolean
}
