package com.teltanix.driver.dailyCheck.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment
import app.viewmodel.ErrorHandlingViewModel

/**
 * Used as a super-class for all fragments that are part of the Daily Check flow.
 * Ensures that parent's VM can be accessed at all times.
 */
abstract class BaseSafetyCheckFragment<VM : ErrorHandlingViewModel>(@LayoutRes layoutId: Int) :
    BaseMvvmFragment<VM>(layoutId) {

    /**
     * Activity-scoped, so every page and the container activity share this one instance.
     */
    protected lateinit var flowVm: SafetyCheckContainerViewModel

    override fun observeViewModel() {
        super.observeViewModel()
        flowVm.currentPage.observe(this) {
            // Every page observes the same event, so only the page whose class name matches the
            // selected entry reacts.
            if (javaClass.name == it.second.fragmentClass) {
                onStepResult(it.first)
            }
        }
    }

    open fun onStepResult(index: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so flowVm is initialized if base creation code reaches
        // it.
        val vm = ViewModelProvider(requireActivity()).get(SafetyCheckContainerViewModel::class.java)
        flowVm = vm
        super.onCreate(savedInstanceState)
    }
}
