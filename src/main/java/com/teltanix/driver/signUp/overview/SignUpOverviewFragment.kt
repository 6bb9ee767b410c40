/*
 * Shows three fixed steps, built from string resources, in a SignUpStepAdapter. The start button
 * hands control back to the shared flow view model. Each time the flow's page index changes, the
 * scroll container returns to the top.
 */
package com.teltanix.driver.signUp.overview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.StepListScreenBinding
import app.extensions2.nestedScrollToTop
import com.teltanix.driver.R
import com.teltanix.driver.signUp.base.BaseSignUpFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import driver.steps.StepItem
import resetdialog.DataResetViewModel
import signup.steps.SignUpStepAdapter

/**
 * Sign-up page that lists the steps ahead; starting moves the flow on to the location step.
 */
class SignUpOverviewFragment :
    BaseSignUpFragment<DataResetViewModel>(R.layout.fragment_sign_up_overview) {

    /**
     * Bound to the fragment's layout view, so it is usable only while that view exists.
     */
    private val binding: StepListScreenBinding by viewBinding(StepListScreenBinding::bind)

    override fun createViewModel(): DataResetViewModel =
        ViewModelProvider(this).get(DataResetViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter and step list are built each time the view is created.
        binding.stepList.adapter = SignUpStepAdapter().also { it.setItems(buildSteps().toMutableList()) }
        // flowVm comes from BaseSignUpFragment, and triggerFlowComplete is what advances the flow.
        binding.startButton.setOnClickListener { flowVm.triggerFlowComplete() }
    }

    /**
     * Scrolling back to the top means the page does not open partway down when it is shown again.
     */
    override fun onIndexChanged(position: Int) {
        super.onIndexChanged(position)
        binding.scrollContainer.nestedScrollToTop()
    }

    /**
     * Every step but the last is joined to the next one by a connector.
     */
    private fun buildSteps(): List<StepItem> = listOf(
        StepItem(getString(R.string.sign_up_step_header1), getString(R.string.sign_up_step_body1), true),
        StepItem(getString(R.string.sign_up_step_header2), getString(R.string.sign_up_step_body2), true),
        StepItem(getString(R.string.sign_up_step_header3), getString(R.string.sign_up_step_body3), false)
    )
}
