/*
 * Watches the device's default network while the app process is in the foreground and exposes the
 * result as LiveData. Process start registers this object as the default-network callback, and
 * process stop unregisters it. Each connectivity callback, and start itself, cancels any pending
 * check and schedules a new one on the main thread. A burst of changes therefore ends in one read
 * of the active network. That read becomes Online or an Offline value with an icon and a localized
 * message.
 */
package us.cylevik.common.networkObserver

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.resources.DrawableIds
import app.resources.StringIds

class NotifyNetworkStateUseCase(
    private val context: Context,
) : ConnectivityManager.NetworkCallback(), DefaultLifecycleObserver {

    /**
     * Written only from publishState on the main thread, as LiveData's setValue requires. Callers
     * read it through state.
     */
    private val mutableState = MutableLiveData<NetworkState>()
    val state: LiveData<NetworkState> = mutableState
    private val handler = Handler(Looper.getMainLooper())
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Debounce window. With onLost at 0 ms and onAvailable at 200 ms, the first post is cancelled
     * and a single check runs at 700 ms.
     */
    private val callbackDelayMs = 500L
    /**
     * Null until the first publish, and read only to suppress an initial Online.
     */
    private var currentState: NetworkState? = null

    init {
        // Ties registration to the whole process: onStart runs when the app comes to the
        // foreground and onStop after it leaves.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * A null network or missing capabilities count as invalid. A valid network must both offer
     * internet access and have passed the system's validation.
     */
    private fun isNetworkValid(network: Network?): Boolean {
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun publishState() {
        val activeNetwork = connectivityManager.activeNetwork
        val networkState =
            if (isNetworkValid(activeNetwork)) NetworkState.Online
            else NetworkState.Offline(
                iconResId = DrawableIds.wifi_off_24dp,
                message = context.getString(StringIds.network_state_offline),
            )
        // An online state is only published after a previous state was published
        if (currentState == null && networkState is NetworkState.Online) return
        // Every computed state is stored and emitted, even one equal to the previous state.
        currentState = networkState
        mutableState.value = networkState
    }

    // Network changes are debounced before the state is published
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Clears only this instance's handler, dropping the pending check so the timer restarts
        // from this event.
        handler.removeCallbacksAndMessages(null)
        // Callbacks registered without a handler run on a connectivity thread, so the check is
        // posted to the main looper before it touches LiveData.
        handler.postDelayed({ publishState() }, callbackDelayMs)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ publishState() }, callbackDelayMs)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ publishState() }, callbackDelayMs)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        connectivityManager.registerDefaultNetworkCallback(this)
        handler.removeCallbacksAndMessages(null)
        // Schedules a check right after registering, so a state can be published even if no
        // callback follows.
        handler.postDelayed({ publishState() }, callbackDelayMs)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        connectivityManager.unregisterNetworkCallback(this)
    }
}
