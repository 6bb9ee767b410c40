/*
 * Gives each page of the re-auth pager its position and a shared, activity-scoped
 * ReauthorizeContainerViewModel. It then calls onIndexChanged only when that view model's
 * pageIndex reports this fragment's own position.
 */
package com.teltanix.driver.signUp.tokenRefresh.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.errorprone.annotations.OverridingMethodsMustInvokeSuper
import app.extensions2.getIntOrNull
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class BaseReAuthFragment<VM: ErrorHandlingViewModel>(layoutId: Int):
    BaseMvvmFragment<VM>(layoutId) {
    /**
     * Comes from the "index" argument. That key matches the "index" extra that
     * ReauthorizeContainerViewModel puts into each page request. If the argument is missing, the
     * value stays null and never equals a selected page.
     */
    private var index: Int? = null
    protected lateinit var flowVm: ReauthorizeContainerViewModel
    private var shown = false

    @OverridingMethodsMustInvokeSuper
    override fun observeViewModel(): Unit = super.observeViewModel().also {
        flowVm.pageIndex.observe(this) {
            // A selected page of 1 triggers only the fragment whose index is 1; every other page
            // ignores it.
            if (it == index) {
                onIndexChanged(it)
            }
        }
    }

    @OverridingMethodsMustInvokeSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        index = arguments?.getIntOrNull("index")
        // Scoping to the activity gives the same instance that ReauthorizeContainerActivity
        // creates. This lateinit must be set before observeViewModel reads it, or that read
        // throws.
        flowVm = ViewModelProvider(requireActivity()).get(ReauthorizeContainerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    @OverridingMethodsMustInvokeSuper
    override fun onPause(): Unit = super.onPause().also {
        shown = false
    }

    //override if needed
    @OverridingMethodsMustInvokeSuper
    open fun onIndexChanged(index: Int): Unit = Unit.also { shown = true }

    companion object
}
