/*
 * Shows a fixed list of six sign-up summary steps and a continue button, then hands navigation to
 * the controller returned by EventBus.getNavController. After the base setup in onViewCreated,
 * setupStepList attaches a SummaryStepAdapter to the list, submits the steps from
 * buildSummarySteps and wires the button. Pressing continue navigates with ContinueAction and then
 * calls proceed() on the SignUpViewModel. When the sign-up step changes, onStepChanged navigates
 * back with BackAction. The view model comes from the activity's ViewModelProvider, so fragments
 * of the same activity share one SignUpViewModel instance and its sign-up state.
 */
package com.teltanix.driver.signUp.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.signUp.base.BaseSignUpFragment
import com.teltanix.driver.signUp.summary.viewItem.FountainSummaryStepView
import d7.EventBus
import app.address.AddressListAdapter
import fd.SummaryStepAdapter
import gd.SummaryStep
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import rk.colorRes
import v6.BackAction
import v6.ContinueAction
import yb.SignUpViewModel
import app.binding.FragmentFountainSummaryBinding

class FountainSummaryFragment : BaseSignUpFragment<SignUpViewModel>() {

    /**
     * Bound through the viewBinding delegate to the view returned by onCreateView, so it can only
     * be read once that view exists.
     */
    private val binding: FragmentFountainSummaryBinding by viewBinding(
        FragmentFountainSummaryBinding::bind
    )

    private val blueSqueezeColor by colorRes(R.color.blue_squeeze)

    /**
     * Scoping to requireActivity() means this call throws if the fragment is not attached, and it
     * returns the same instance the activity's other fragments get.
     */
    override fun createViewModel(): SignUpViewModel =
        ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_fountain_summary, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Access the binding once before the base setup runs
        binding
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the list and button are filled in after the base
        // class has done its own view setup.
        setupStepList()
    }

    override fun onStepChanged(step: Int) {
        super.onStepChanged(step)
        // If the fragment has no context, the safe calls skip navigation entirely;
        // super.onStepChanged has still run.
        context?.let { EventBus.getNavController(it) }?.navigateBack(BackAction())
    }

    /**
     * Resolved through the colorRes delegate from R.color.blue_squeeze rather than returned as the
     * raw resource id.
     */
    override fun getStatusBarColor(): Int =
        blueSqueezeColor

    private fun setupStepList() = with(binding) {
        // The adapter is attached to stepList inside also, before the list is submitted; the
        // declared type requires SummaryStepAdapter to be an AddressListAdapter that renders
        // FountainSummaryStepView rows.
        val summarySteps: AddressListAdapter<SummaryStep, FountainSummaryStepView> =
            SummaryStepAdapter().also { this.stepList.adapter = it }

        summarySteps.submitList(buildSummarySteps())

        continueButton.setOnClickListener { onContinueClicked() }
    }

    /**
     * Only the first step sets stepNumber (to 2); the others keep the constructor default, and the
     * first also keeps the default body. Only the last step sets showConnector to false, so no
     * connector is drawn below it. getString needs the fragment attached, which holds when this is
     * called from onViewCreated.
     */
    private fun buildSummarySteps(): List<SummaryStep> = listOf(
            SummaryStep(
                header = getString(R.string.sign_up_summary_header1),
                showConnector = true,
                stepNumber = 2
            ),
            SummaryStep(
                header = getString(R.string.sign_up_summary_header2),
                body = getString(R.string.sign_up_summary_body2),
                showConnector = true
            ),
            SummaryStep(
                header = getString(R.string.sign_up_summary_header3),
                body = getString(R.string.sign_up_summary_body3),
                showConnector = true
            ),
            SummaryStep(
                header = getString(R.string.sign_up_summary_header4),
                body = getString(R.string.sign_up_summary_body4),
                showConnector = true
            ),
            SummaryStep(
                header = getString(R.string.sign_up_summary_header5),
                body = getString(R.string.sign_up_summary_body5),
                showConnector = true
            ),
            SummaryStep(
                header = getString(R.string.sign_up_summary_header6),
                body = getString(R.string.sign_up_summary_body6),
                showConnector = false
            )
    )

    /**
     * Navigation is requested before proceed(); with a null context the navigation is skipped, but
     * proceed() still runs.
     */
    private fun onContinueClicked() {
        context?.let { EventBus.getNavController(it) }?.navigate(ContinueAction())
        viewModel.proceed()
    }
}
