package com.teltanix.driver

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * A phone's active network reaches the internet; Robolectric's default network has its transport but not that
 * capability. AppHostRunner applies it to every test it runs.
 */
@Implements(ConnectivityManager::class)
class ShadowPhoneConnectivityManager : ShadowConnectivityManager() {

    @Implementation
    override fun getNetworkCapabilities(network: Network?): NetworkCapabilities? =
        super.getNetworkCapabilities(network)?.also {
            if (network != null && network == activeNetwork) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
