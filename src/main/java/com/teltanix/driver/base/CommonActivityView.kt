/*
 * Base for MVP activities. On create it builds an InCartObservingHelper for the activity. As a
 * NetworkStateHost it hands out the application's network-state LiveData. canShowNetworkState
 * returns a private flag that starts false and is not set in this class.
 */
package com.teltanix.driver.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.mvp.scoped.ScopedPresenter
import app.mvp.scoped.ScopedView
import com.teltanix.driver.shoppingCart.dialog.InCartObservingHelper
import extensions.getDriverApp
import networkstate.NetworkStateHost
import us.cylevik.common.mvp.BaseActivityView
import us.cylevik.common.networkObserver.NetworkState
import us.cylevik.common.networkObserver.ObserveNetworkStateUseCase

/**
 * Base for MVP activities. It attaches the in-cart observer on create and reports network state
 * through NetworkStateHost.
 */
abstract class CommonActivityView<V: ScopedView, P: ScopedPresenter<V>> : BaseActivityView<V, P>(), NetworkStateHost {
    private var inCartObservingEnabled = true

    private val networkStateUseCase = ObserveNetworkStateUseCase(this)

    private var networkBannerShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper gets this activity for both parameters and is not kept in a field.
        if (inCartObservingEnabled) InCartObservingHelper(this, this)
    }

    override fun networkState(): LiveData<NetworkState> = getDriverApp().networkUseCase.state

    override fun canShowNetworkState(): Boolean {
        return networkBannerShown
    }
}
