/*
 * Drives the sign-up step where the driver picks from four availability options, keeping the
 * on-screen choice, the saved state and the shared flow in step. Every toggle coming back from the
 * adapter is saved through the view model. The continue button hands the selection to the view
 * model, which answers on one of two LiveData streams. A qualifying answer is copied into flowVm
 * and completes the flow. Otherwise a confirmation dialog opens, and cancelling it moves to the
 * unqualified screen. When the view is created, an earlier selection is restored from saved state
 * or from flowVm.
 */
package com.teltanix.driver.signUp.availability

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.Availabilities
import app.analytics.events3.TappedAvailabilityChart
import app.assets.TypefaceProvider
import app.callback2.StatusCallback
import app.extensions2.addDivider
import app.extensions2.disableChangeAnimations
import app.extensions2.lazyColor
import app.extensions2.nestedScrollToTop
import app.extensions2.typefaceSubstring
import app.signup.SignUpOption
import com.teltanix.driver.R
import app.binding.FragmentSignUpAvailabilityBinding
import com.teltanix.driver.signUp.availability.dialog.ConfirmAvailabilityDialog
import com.teltanix.driver.signUp.enums.SignUpAvailability
import com.teltanix.driver.signUp.unqualified.SignUpUnqualifiedActivity
import com.teltanix.driver.signUp.unqualified.UnqualifiedType
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.getAnalytics
import listeners.ConfirmAvailabilityListener
import signup.availability.AvailabilityAdapter

@AndroidEntryPoint
class SignUpAvailabilityFragment :
    Hilt_SignUpAvailabilityFragment<SignUpAvailabilityViewModel>(R.layout.fragment_sign_up_availability),
    StatusCallback,
    ConfirmAvailabilityListener {

    private val binding by viewBinding { FragmentSignUpAvailabilityBinding.bind(it) }

    override val stepCount by lazyColor(android.R.color.white)
    /**
     * The cast only succeeds after onViewCreated has attached an AvailabilityAdapter, so every
     * caller must run after that point.
     */
    private val availabilityAdapter: AvailabilityAdapter
        get() = binding.availabilityList.adapter as AvailabilityAdapter

    override fun createViewModel(): SignUpAvailabilityViewModel =
        ViewModelProvider(this)[SignUpAvailabilityViewModel::class.java]

    /**
     * The list order is the order shown on screen, and the adapter works with these same
     * positions.
     */
    private fun createAvailabilityOptions(): List<SignUpOption> =
        listOf(
            SignUpOption(getString(R.string.school_day_mornings), SignUpAvailability.SCHOOL_MORNINGS),
            SignUpOption(getString(R.string.school_day_afternoons), SignUpAvailability.SCHOOL_AFTERNOONS),
            SignUpOption(getString(R.string.school_day_evenings), SignUpAvailability.SCHOOL_EVENINGS),
            SignUpOption(getString(R.string.weekends), SignUpAvailability.WEEKENDS)
        )

    /**
     * Nothing goes to flowVm directly from here; the view model decides whether
     * selectedAvailability or dialogModel fires.
     */
    private fun submitSelection() {
        val selectedAvailability = availabilityAdapter.getSelectedAvailabilities()
        viewModel.selectAvailability(selectedAvailability)
    }

    private fun onContinueClicked(v: View) = submitSelection()

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateUpClicked(v: View) = navigateBack()

    @Suppress("UNUSED_PARAMETER")
    private fun onSkipClicked(v: View) = navigateBack()

    /**
     * Each of the four key strings is passed with the bold typeface to typefaceSubstring, chaining
     * the results over the full sub header string, so that the text of every key found in the
     * header gets the bold style.
     */
    private fun setSubHeaderText() {
        val boldTypeFace = TypefaceProvider.getCentraNo2Bold(requireContext())
        val subHeaderText = getString(R.string.sign_up_availability_sub_header_key1).let { key ->
            getString(R.string.sign_up_availability_sub_header_key2).let { key2 ->
                getString(R.string.sign_up_availability_sub_header_key3).let { key3 ->
                    getString(R.string.sign_up_availability_sub_header_key4).let { key4 ->
                        getString(R.string.sign_up_availability_sub_header).run {
                            typefaceSubstring(boldTypeFace, key)
                                .typefaceSubstring(boldTypeFace, key2)
                                .typefaceSubstring(boldTypeFace, key3)
                                .typefaceSubstring(boldTypeFace, key4)
                        }
                    }
                }
            }
        }
        binding.subHeader.text = subHeaderText
    }

    /**
     * The button is recomputed after every toggle and restore, so it stays disabled while nothing
     * is selected.
     */
    private fun updateContinueButton() {
        binding.btnConfirmAvailability.isEnabled = availabilityAdapter.hasSelection()
    }

    override fun onIndexChanged(position: Int) {
        super.onIndexChanged(position)
        binding.scrollContainer.nestedScrollToTop()
        context?.getAnalytics()?.sendTrack(Availabilities())
        warnMissingFirstName()
    }

    /**
     * The adapter position given as count is toggled, and the full selection is then saved so it
     * can be restored later.
     */
    override fun onCount(count: Int) {
        availabilityAdapter.toggleItem(count)
        updateContinueButton()
        viewModel.saveAvailability(availabilityAdapter.getSelectedAvailabilities())
    }

    /**
     * Sets the item at index to the given state rather than flipping it, then saves the whole
     * selection just as onCount does.
     */
    override fun onChange(on: Boolean, index: Int) {
        availabilityAdapter.setItemSelected(on, index)
        updateContinueButton()
        viewModel.saveAvailability(availabilityAdapter.getSelectedAvailabilities())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Fires only when the selection contains neither school mornings nor school afternoons,
        // and the fragment becomes the dialog's listener so that onCancel below receives the
        // outcome.
        viewModel.dialogModel.observe(this) { dialogModel ->
            ConfirmAvailabilityDialog.newInstance(dialogModel)
                .setListener(this@SignUpAvailabilityFragment)
                .show(childFragmentManager, "ConfirmAvailabilityDialog")
        }
        // A qualifying selection is written to the shared flow before completion is triggered, so
        // the flow already holds the value when it finishes.
        viewModel.selectedAvailability.observe(this) { selections ->
            flowVm.setAvailability(selections)
            flowVm.triggerFlowComplete()
        }

        // Restored values go through the adapter and the button state, but are not saved again
        // here.
        viewModel.restoredAvailability.observe(this) {
            availabilityAdapter.selectAvailabilities(it)
            updateContinueButton()
        }
    }

    /**
     * Opens the unqualified screen with the peak-hour rejection text and the AVAILABILITY type.
     */
    override fun onCancel() {
        val rejectionReason = getString(R.string.rejection_no_peak_hour_availability)
        startActivity(
            SignUpUnqualifiedActivity.createIntent(
                requireContext(),
                rejectionReason,
                UnqualifiedType.AVAILABILITY
            )
        )
    }

    /**
     * Order matters here: the adapter is attached and filled before the restore call at the end,
     * because the restore observer reaches the adapter through the cast getter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSubHeaderText()

        // recycler view
        binding.availabilityList.let { rv ->
            rv.adapter = AvailabilityAdapter()
            rv.addDivider(
                R.drawable.recycler_divider_geyser_grey_light_l48_r24
            )
            rv.disableChangeAnimations()
        }
        availabilityAdapter.let { adapter ->
            adapter.setItems(createAvailabilityOptions().toMutableList())
            adapter.setListener(this)
        }

        // Listeners
        binding.btnConfirmAvailability.setOnClickListener(this::onContinueClicked)
        // Both rows only lead to navigateBack, which sends an analytics screen event.
        binding.llSchoolDay.setOnClickListener(this::onNavigateUpClicked)
        binding.llWeekends.setOnClickListener(this::onSkipClicked)
        // If both saved state and flowVm yield nothing, nothing is emitted and the list stays
        // unselected.
        viewModel.restoreAvailability(flowVm.getAvailability())
    }

    private fun navigateBack() {
        context?.getAnalytics()?.sendScreen(TappedAvailabilityChart())
    }
}
