/*
 * Shows the sign-up eligibility checklist of six tooltip rows and lets the driver either confirm
 * all of them or say they do not qualify. onViewCreated builds the list and then asks the view
 * model to restore state. The view model answers through requirementsConfirmedEvent, which checks
 * every row, or selectedIndices, which re-checks saved rows; both observers then recompute the
 * confirm button. Every row tap goes to the adapter first, then the button, then the saved indices
 * and analytics, so the saved state matches the adapter. Help icons open a tooltip screen anchored
 * at the tapped view, limited by the view model's one-second debounce.
 */
package com.teltanix.driver.signUp.requirements

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import app.binding.FragmentSignUpRequirementsBinding
import app.signup.requirements.SignUpRequirementsAdapter as RequirementsAdapter
import com.teltanix.driver.signUp.unqualified.SignUpUnqualifiedActivity
import com.teltanix.driver.signUp.unqualified.UnqualifiedType
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.getAnalytics
import app.analytics.events3.EligibilityConfirmation
import app.analytics.events3.TappedDoesntMeetEligibility
import app.analytics.events3.TappedEligibilityHelpIconEvent
import app.extensions2.addDivider
import app.extensions2.disableChangeAnimations
import app.extensions2.lazyColor
import app.extensions2.lazyDimen
import app.extensions2.locationOnScreen
import app.extensions2.nestedScrollToTop
import app.extensions2.offsetPoint
import ui.tooltip.TooltipItem
import app.view.callbacks.ViewActionListener
import analytics.facebook.FacebookEventLogger
import us.cylevik.common.tooltip.PointerPosition
import us.cylevik.common.tooltip.PointerSide
import us.cylevik.common.tooltip.TooltipActivity
import us.cylevik.common.tooltip.TooltipConfig

@AndroidEntryPoint
class SignUpRequirementsFragment :
    Hilt_SignUpRequirementsFragment<SignUpRequirementsViewModel>(R.layout.fragment_sign_up_requirements),
    ViewActionListener {

    private val backgroundColor by lazyColor(android.R.color.white)

    override val stepCount: Int
        get() = backgroundColor

    override fun createViewModel() =
        ViewModelProvider(this)[SignUpRequirementsViewModel::class.java]

    private val binding by viewBinding { FragmentSignUpRequirementsBinding.bind(it) }

    /**
     * The adapter is read and cast again on every access, so it can only be used after
     * onViewCreated has assigned it; casting a null adapter throws.
     */
    private val requirementsAdapter get() = binding.requirementsList.adapter as RequirementsAdapter

    private val standardMargin by lazyDimen(R.dimen.standard_margin)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be installed here, before requirementsAdapter is first read below.
        binding.requirementsList.run {
            adapter = RequirementsAdapter()
            addDivider(R.drawable.recycler_divider_geyser_grey_light_l48_r24)
            disableChangeAnimations()
        }

        requirementsAdapter.setItems(buildRequirementItems().toMutableList())
        requirementsAdapter.setListener(this)
        binding.confirmButton.setOnClickListener { onContinueClicked(it) }
        binding.ineligibleButton.setOnClickListener { onDeclineClicked(it) }
        // This runs after the adapter has its items and listener because the values it posts check
        // rows in that adapter. A completed requirements step leads to every row being checked;
        // otherwise any previously saved indices are applied again.
        viewModel.restoreOrReset(flowVm.isRequirementsCompleted())
    }

    /**
     * The order is fixed, and a row's position here is the index that is saved, restored and
     * reported to analytics. The third and fourth rows have no body text.
     */
    private fun buildRequirementItems() = listOf(
        TooltipItem(
            getString(R.string.sign_up_requirements_header1),
            getString(R.string.sign_up_requirements_tooltip1),
            getString(R.string.sign_up_requirements_body1)
        ),
        TooltipItem(
            getString(R.string.sign_up_requirements_header2),
            getString(R.string.sign_up_requirements_tooltip2),
            getString(R.string.sign_up_requirements_body2)
        ),
        TooltipItem(
            getString(R.string.sign_up_requirements_header3),
            getString(R.string.sign_up_requirements_tooltip3)
        ),
        TooltipItem(
            getString(R.string.sign_up_requirements_header4),
            getString(R.string.sign_up_requirements_tooltip4)
        ),
        TooltipItem(
            getString(R.string.sign_up_requirements_header5),
            getString(R.string.sign_up_requirements_tooltip5),
            getString(R.string.sign_up_requirements_body5)
        ),
        TooltipItem(
            getString(R.string.sign_up_requirements_header6),
            getString(R.string.sign_up_requirements_tooltip6),
            getString(R.string.sign_up_requirements_body6)
        )
    )

    override fun observeViewModel() {
        super.observeViewModel()
        // Every row is checked whatever boolean the event carries.
        viewModel.requirementsConfirmedEvent.observe(this) {
            requirementsAdapter.checkAll()
            updateContinueEnabled()
        }
        // Checking rows in the adapter does not change the button by itself, so it is recomputed
        // after each restore.
        viewModel.selectedIndices.observe(this) { indices ->
            requirementsAdapter.checkItems(indices)
            updateContinueEnabled()
        }
    }

    private fun onContinueClicked(v: View) {
        submitRequirements()
    }

    private fun onDeclineClicked(v: View) {
        openUnqualifiedScreen()
    }

    /**
     * Marks the step as completed in the shared flow view model before signalling flow completion.
     */
    private fun submitRequirements() {
        flowVm.markRequirementsCompleted()
        flowVm.triggerFlowComplete()
    }

    /**
     * Opens the unqualified screen with the general type and a decline reason, then records the
     * tap.
     */
    private fun openUnqualifiedScreen() {
        val intent = SignUpUnqualifiedActivity.createIntent(
            requireContext(),
            getString(R.string.decline_reason_unqualified),
            UnqualifiedType.GENERAL
        )
        startActivity(intent)
        context?.getAnalytics()?.track(TappedDoesntMeetEligibility())
    }

    /**
     * The button is enabled only when every row is checked; with 5 of 6 rows checked it stays
     * disabled.
     */
    private fun updateContinueEnabled() {
        binding.confirmButton.isEnabled = requirementsAdapter.areAllChecked()
    }

    /**
     * Saves the full checked set, not just the change, so restoreOrReset can rebuild it; the
     * analytics event reports only the tapped row.
     */
    override fun onItemClick(index: Int) {
        requirementsAdapter.toggleItem(index)
        updateContinueEnabled()
        viewModel.saveSelectedIndices(requirementsAdapter.getCheckedIndexes())
        viewModel.trackCheckboxTapped(index)
    }

    /**
     * Follows the same sequence as onItemClick, except that the row is set to the given state
     * instead of flipped.
     */
    override fun onToggle(isChecked: Boolean, index: Int) {
        requirementsAdapter.setChecked(isChecked, index)
        updateContinueEnabled()
        viewModel.saveSelectedIndices(requirementsAdapter.getCheckedIndexes())
        viewModel.trackCheckboxTapped(index)
    }

    override fun onViewAction(view: View, tooltip: String) {
        // Quick repeated taps within the view model's interval are dropped, so only one tooltip
        // screen opens.
        if(!viewModel.shouldAllowTap()) return
        // The tooltip anchor is the view's on-screen position shifted by the standard margin, and
        // the pointer sits at the beginning of its right side.
        val location = view.locationOnScreen().offsetPoint(standardMargin)
        val intent = TooltipActivity.createIntent(
            requireContext(),
            TooltipConfig(
                tooltip,
                location,
                PointerSide.RIGHT,
                PointerPosition.BEGIN
            )
        )
        startActivity(intent)
        context?.getAnalytics()?.track(TappedEligibilityHelpIconEvent())
    }

    /**
     * Runs when this step becomes the current one. It scrolls back to the top and sends the
     * eligibility confirmation, content-view and sign-up-started events. A null zip code is
     * replaced so the map value is never null.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        binding.scrollContainer.nestedScrollToTop()
        context?.getAnalytics()?.sendTrack(
            EligibilityConfirmation(mapOf("zipCode" to (flowVm.getZipcode() ?: "")))
        )
        FacebookEventLogger.logContentView(requireContext())
        flowVm.trackSignUpStarted()
        warnMissingFirstName()
    }
}
