// Stand-in for the chat SDK's KusNetworkMonitor (com.dranebex.ui.utils; the SDK is not served and this
// class is not in the sources): reports the device's connectivity while observed, and asks for a
// reconnect when the connection comes back after a loss.
package com.dranebex.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

class KusNetworkMonitor(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var lastConnected: Boolean? = null

    private val networkState = object : LiveData<Boolean>() {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                postValue(isConnected())
            }
        }

        override fun onActive() {
            value = isConnected()
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun observeNetworkState(): LiveData<Boolean> = networkState

    fun shouldReconnect(isConnected: Boolean): Boolean {
        val reconnect = isConnected && lastConnected == false
        lastConnected = isConnected
        return reconnect
    }
}
