package networkstate

import androidx.lifecycle.LiveData
import us.cylevik.common.networkObserver.NetworkState

/**
 * A screen that shows the device's network state.
 */
interface NetworkStateHost {

    fun networkState(): LiveData<NetworkState>

    fun canShowNetworkState(): Boolean
}
