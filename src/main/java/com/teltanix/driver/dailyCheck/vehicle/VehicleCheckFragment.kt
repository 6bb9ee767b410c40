/*
 * Shows the vehicle check screen: HTML instructions in a child WebViewFragment and two buttons.
 * Each button records a PASSED or FAILED response for SafetyCheckType.VEHICLE on flowVm and then
 * calls proceed. The busy2 observation shows the progress indicator and disables both buttons
 * while it is true, so no second response can be recorded meanwhile. The web view is attached from
 * onViewCreated through setupClickListeners.
 */
package com.teltanix.driver.dailyCheck.vehicle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import app.binding.FragmentVehicleCheckBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.showIf
import us.cylevik.common.web.fragment.WebViewFragment

class VehicleCheckFragment :
    Hilt_VehicleCheckFragment<VehicleCheckViewModel>(R.layout.fragment_vehicle_check) {

    private val binding: FragmentVehicleCheckBinding by viewBinding(FragmentVehicleCheckBinding::bind)

    private val webViewTag = "VehicleWebView"

    override fun observeViewModel() {
        super.observeViewModel()

        flowVm.busy2.observe(this) { setLoading(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() = with(binding) {
        noIssuesButton.setOnClickListener(::onPassClicked)
        reportIssuesButton.setOnClickListener(::onFailClicked)

        // This runs on every onViewCreated, so it must tolerate a fragment that already exists.
        attachWebViewFragment()
    }

    private fun attachWebViewFragment() {
        val fragmentManager = childFragmentManager
        // The safe cast gives null both when no fragment has the tag and when the tagged fragment
        // is not a WebViewFragment.
        val existingWebViewFragment = fragmentManager.findFragmentByTag(webViewTag) as? WebViewFragment

        // reuse the fragment already registered under the tag, if any
        val webViewFragment = existingWebViewFragment ?: WebViewFragment.createInstance(
            WebViewFragment.UiModel(
                html = viewModel.vehicleCheckHtml(),
                dataType = WebViewFragment.DataType.HTML
            )
        )
        // A fragment restored by the child manager is already added, so only a newly created
        // instance is added to fragmentContainer; this avoids stacking two web views.
        if (!webViewFragment.isAdded) {
            fragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, webViewFragment, webViewTag)
                .commit()
        }
    }

    private fun onPassClicked(view: View) {
        // The response is recorded before proceed, so it is stored before the flow moves on.
        flowVm.recordResponse(SafetyCheckType.VEHICLE, CheckStatus.PASSED)
        flowVm.proceed()
    }

    private fun onFailClicked(view: View) {
        flowVm.recordResponse(SafetyCheckType.VEHICLE, CheckStatus.FAILED)
        flowVm.proceed()
    }

    /**
     * While isLoading is true both buttons are disabled; false re-enables them and hides the
     * indicator.
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        progressIndicator.showIf(isLoading)
        noIssuesButton.isEnabled = !isLoading
        reportIssuesButton.isEnabled = !isLoading
    }

    override fun createViewModel(): VehicleCheckViewModel = ViewModelProvider(this)[VehicleCheckViewModel::class.java]
}
