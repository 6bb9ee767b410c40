/*
 * Base for MVVM activities with the same create-time in-cart observer and network-state hosting as
 * the MVP base. It also gives access to the driver application for callers that hold it as an
 * ApplicationProvider. Network state is read from the application object. The banner flag starts
 * false and nothing here changes it.
 */
package com.teltanix.driver.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.HSDDriverApplication
import com.teltanix.driver.shoppingCart.dialog.InCartObservingHelper
import extensions.getDriverApp
import networkstate.NetworkStateHost
import us.cylevik.common.mvvm.BaseMvvmActivity
import us.cylevik.common.networkObserver.NetworkState
import us.cylevik.common.networkObserver.ObserveNetworkStateUseCase
import app.callbacks3.ApplicationProvider

/**
 * Base MVVM activity that also provides the [HSDDriverApplication] through [ApplicationProvider]
 */
abstract class CommonMvvmActivity<VM: ErrorHandlingViewModel> : BaseMvvmActivity<VM>(), NetworkStateHost,
    ApplicationProvider {

    private var inCartObservingEnabled = true

    private val networkStateUseCase = ObserveNetworkStateUseCase(this)

    private var networkBannerShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (inCartObservingEnabled) InCartObservingHelper(this, this)
    }

    /**
     * Returns the result of getDriverApp, typed as HSDDriverApplication.
     */
    fun provideDriverApplication(): HSDDriverApplication {
        return getDriverApp()
    }

    override fun networkState(): LiveData<NetworkState> {
        return getDriverApp().networkUseCase.state
    }

    override fun canShowNetworkState(): Boolean {
        return networkBannerShown
    }
}
