/*
 * Shows health-check content in a child web view and records the driver's answer to the COVID
 * check. On view creation both buttons are wired and the web view is attached. Each button records
 * PASSED or FAILED for SafetyCheckType.COVID on flowVm and then asks it to show the pager. The
 * HTML comes from CovidCheckViewModel, which is obtained through ViewModelProvider for this
 * fragment.
 */
package com.teltanix.driver.dailyCheck.covid

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import app.binding.FragmentCovidCheckBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.common.web.fragment.WebViewFragment

@AndroidEntryPoint
class CovidCheckFragment : Hilt_CovidCheckFragment<CovidCheckViewModel>(R.layout.fragment_covid_check) {
    private val binding by viewBinding(FragmentCovidCheckBinding::bind)
    /**
     * Tag that lets a web view restored by the child fragment manager, for example after rotation,
     * be found again.
     */
    private val webViewTag = "CovidWebView"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            noSymptomsButton.setOnClickListener(::onPassClicked)
            reportSymptomsButton.setOnClickListener(::onFailClicked)
            attachWebView()
        }
    }

    private fun attachWebView() {
        val manager = childFragmentManager
        // A restored WebViewFragment is reused, so the HTML is read from the view model only when
        // a new instance has to be created.
        val fragment =
            (manager.findFragmentByTag(webViewTag) as? WebViewFragment) ?: WebViewFragment.createInstance(
                WebViewFragment.UiModel(
                    html = viewModel.healthCheckHtml(),
                    dataType = WebViewFragment.DataType.HTML,
                )
            )
        // A restored fragment is already added, so only a new instance is committed into
        // fragmentContainer, which keeps the web view from being added twice.
        if (!fragment.isAdded) {
            manager.beginTransaction()
                .add(R.id.fragmentContainer, fragment, webViewTag)
                .commit()
        }
    }

    private fun onPassClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // The two handlers differ only in the recorded status, and each records before requesting
        // the pager.
        flowVm.recordResponse(SafetyCheckType.COVID, CheckStatus.PASSED)
        flowVm.requestShowPager()
    }

    private fun onFailClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        flowVm.recordResponse(SafetyCheckType.COVID, CheckStatus.FAILED)
        flowVm.requestShowPager()
    }

    override fun createViewModel(): CovidCheckViewModel = ViewModelProvider(this)[CovidCheckViewModel::class.java]
}
