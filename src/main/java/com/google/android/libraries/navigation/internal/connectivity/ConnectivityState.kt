package com.google.android.libraries.navigation.internal.connectivity

import com.google.android.libraries.navigation.internal.network.NetworkType

/** Holds whether the device is connected, the network type and the downstream bandwidth. */
data class ConnectivityState private constructor(
  val connected: Boolean,
  val networkType: NetworkType?,
  val downstreamBandwidthKbps: Int?,
) {
  /**
   * Public callers always get a null bandwidth; the three-argument constructor is private.
   */
  constructor(connected: Boolean, networkType: NetworkType?) : this(connected, networkType, null)
}
