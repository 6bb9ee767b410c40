/*
 * Base for sign-up pages that share the activity-scoped SignUpContainerViewModel. onCreate reads
 * the page's "index" argument and fetches that model. observeViewModel calls onIndexChanged
 * whenever the selected page equals this index, which sets the initialized flag until the next
 * onPause. A resetEvent launches the reauthorize activity, and its result reaches
 * onResultReceived.
 */
package com.teltanix.driver.signUp.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.extensions2.getIntOrNull
import app.extensions2.simpleClassName
import com.teltanix.driver.signUp.container.SignUpContainerViewModel
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import com.teltanix.driver.util.AppLogger
import resetdialog.DataResetViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class BaseSignUpFragment<VM : DataResetViewModel>(@LayoutRes layoutId: Int) :
    BaseMvvmFragment<VM>(layoutId) {

    constructor() : this(0)

    protected lateinit var flowVm: SignUpContainerViewModel
    private var index: Int? = null
    private var initialized: Boolean = false

    protected val isInitialized: Boolean
        get() = initialized

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val reauthorizeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onResultReceived(it) }

    protected fun warnMissingFirstName() {
        // A null contact info also counts as missing, since the safe call yields null.
        if (flowVm.getContactInfo()?.firstName.isNullOrBlank()) {
            val message = "Applicant attempting to sign up " +
                "without first name! Fragment = $simpleClassName"
            AppLogger.logSignUp(message)
        }
    }

    protected open fun onResultReceived(result: ActivityResult) {

    }

    /**
     * Background colour of the page; white unless a page sets its own.
     */
    open val stepCount: Int
        get() = Color.WHITE

    /**
     * Overrides must call super, or isInitialized never becomes true.
     */
    @CallSuper
    open fun onIndexChanged(position: Int) {
        initialized = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        index = arguments?.getIntOrNull("index")
        // Assigned before super.onCreate so the lateinit field is set before observeViewModel
        // reads it; the activity scope gives every page the same instance.
        flowVm = ViewModelProvider(requireActivity()).get(SignUpContainerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // With index 2, selecting page 2 calls onIndexChanged and selecting any other page is
        // ignored.
        flowVm.getSelectedPageLiveData().observe(this) { position ->
            if (position == index) {
                onIndexChanged(position)
            }
        }

        viewModel.resetEvent.observe(this) {
            val intent = ReauthorizeContainerActivity.createIntent(requireContext())
            reauthorizeLauncher.launch(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // After a pause, isInitialized reads false until this page is selected again.
        initialized = false
    }

    companion object
}
