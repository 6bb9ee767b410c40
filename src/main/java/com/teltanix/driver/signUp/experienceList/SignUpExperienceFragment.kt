/*
 * Lists the applicant's experience entries during sign-up and checks them against the view model's
 * thresholds. onSelected opens AddExperienceActivity with the chosen entry, and dismiss opens it
 * empty. Its result is upserted into, or removed from, both the adapter and flowVm, which holds
 * the stored list. Submitting passes the adapter's secondary and primary totals to
 * SignUpExperienceViewModel. Its canProceed event starts applicant creation, and its errorMessage
 * event shows ConfirmExperienceDialog with this fragment as listener. onDismiss then opens the
 * unqualified screen with a rejection message.
 */
package com.teltanix.driver.signUp.experienceList

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.assets.TypefaceProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import view.callback.Callback
import com.teltanix.driver.R
import com.teltanix.driver.signUp.experienceAdd.AddExperienceActivity
import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.signUp.experienceList.dialog.ConfirmExperienceDialog
import com.teltanix.driver.signUp.unqualified.SignUpUnqualifiedActivity
import com.teltanix.driver.signUp.unqualified.UnqualifiedType
import com.teltanix.driver.util.GsonConfig
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.binding.FragmentSignUpExperienceBinding
import mq.toDriverExperience
import experience.ExperienceItem
import experience.toAddedExperienceItem
import experience.toExperienceItem
import experience.toExperienceItemFromDriver
import app.extensions2.disableChangeAnimations
import app.extensions2.lazyColor
import app.extensions2.showIf
import app.extensions2.typefaceSubstring
import app.extensions2.withHeader
import app.extensions.intOrZero
import quavevo.SignUpAddExperienceAdapter
import quavevo.SignUpExperienceAdapter
import callbacks2.FlowCallbacks

class SignUpExperienceFragment :
    Hilt_SignUpExperienceFragment<SignUpExperienceViewModel>(R.layout.fragment_sign_up_experience),
    Callback, FlowCallbacks {

    /**
     * Nullable because it is created in onViewCreated and cleared in onDestroyView; every use goes
     * through ?. so calls outside that span do nothing.
     */
    private var adapter: SignUpExperienceAdapter? = null
    private val binding by viewBinding(FragmentSignUpExperienceBinding::bind)
    override val stepCount: Int by lazyColor(android.R.color.white)

    /**
     * Registered in a field initializer so registration happens before the fragment starts, which
     * the Activity Result API requires.
     */
    private val experienceLauncher = registerForActivityResult(StartActivityContract()) {
        handleActivityResult(it)
    }

    private fun handleActivityResult(result: ActivityResult?) {
        if (result == null || result.resultCode != Activity.RESULT_OK) {
            return
        }

        // Delete results and edit results both carry the item; a null item ends handling with no
        // change.
        val item =
            GsonConfig.getIntentExtra(result.data, "experience_item", AddedExperienceItem::class.java) ?: return

        // Deletion is keyed by uniqueId, removing the entry from the screen and from flowVm
        // together; the button is then rechecked because the list may now be empty.
        val shouldRemove = result.data?.getBooleanExtra("delete_item", false) ?: false
        if (shouldRemove) {
            adapter?.removeItem(item.uniqueId)
            flowVm.removeExperienceById(item.uniqueId)
            updateNextButton()
            return
        }

        // Any other OK result is an add or an edit, sent to both the adapter and flowVm so the
        // shown list and the stored experience stay in step.
        adapter?.upsertItem(
            item.toExperienceItem(
                requireContext()
            )
        )
        flowVm.upsertExperience(item.toDriverExperience())
        updateNextButton()

    }

    private fun showDeclineReason() {
        val message =
            getString(R.string.decline_reason_unqualified)
        startActivity(
            SignUpUnqualifiedActivity.createIntent(
                requireContext(),
                message, UnqualifiedType.GENERAL
            )
        )
    }

    override fun onDismiss() {
        // The secondary total is passed as general experience and the primary as childcare, the
        // same order submitExperience uses.
        val generalExperience = adapter?.getTotalSecondary().intOrZero()
        val childcareExperience = adapter?.getTotalPrimary().intOrZero()
        val message = viewModel.getRejectionMessage(generalExperience, childcareExperience)
        startActivity(
            SignUpUnqualifiedActivity.createIntent(
                requireContext(),
                message, UnqualifiedType.CAREGIVING
            )
        )
    }

    private fun submitExperience() {

        val generalExperience = adapter?.getTotalSecondary().intOrZero()
        val childcareExperience = adapter?.getTotalPrimary().intOrZero()
        // The outcome arrives later through canProceed or errorMessage, observed in
        // observeViewModel; analytics are sent afterwards unless getExperienceLabels yields null.
        viewModel.validateExperience(generalExperience, childcareExperience)

        val items = adapter?.getExperienceLabels(requireContext()) ?: return
        viewModel.expAnalytics.submitChildcareDetails(
            items,
            generalExperience,
            childcareExperience,
            adapter?.getExperienceNames()
        )
    }

    private fun updateNextButton() {
        // Submitting needs at least one entry and no flow request in progress; this is rerun after
        // each list change and whenever busy2 emits.
        binding.submitButton.isEnabled = adapter?.itemCount.intOrZero() > 0 && !flowVm.isBusy()
    }

    private fun refreshExperienceList() {
        val persisted =
            flowVm.getExperience()?.map { it.toExperienceItemFromDriver(requireContext()) }
        // A missing stored list shows as an empty list rather than leaving old rows.
        adapter?.setItems(persisted?.toMutableList() ?: mutableListOf())
    }

    private fun updateSubHeader() {
        val resources = requireContext()
        val boldTypeface = TypefaceProvider.getCentraNo2Bold(resources)
        val firstKey = getString(R.string.sign_up_experience_sub_header_key1)
        val secondKey = getString(R.string.sign_up_experience_sub_header_key2)
        val baseText = getString(R.string.sign_up_experience_sub_header)
        // The second key is bolded on the result of the first pass, so both substrings end up
        // bold.
        val firstBoldText = baseText.typefaceSubstring(boldTypeface, firstKey)
        binding.subHeader.text = firstBoldText.typefaceSubstring(boldTypeface, secondKey)
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        viewModel.expAnalytics.skipChildcare()
        warnMissingFirstName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateSubHeader()
        val addAdapter = SignUpAddExperienceAdapter()

        // The header adapter holds a single blank ExperienceItem as its one row.
        addAdapter.setItems(mutableListOf(ExperienceItem()))
        addAdapter.experienceState = this

        adapter = SignUpExperienceAdapter()
        adapter?.experienceState = this

        // withHeader combines the add adapter with the entry adapter into the list's single
        // adapter.
        binding.experienceList.adapter = adapter?.withHeader(addAdapter)
        binding.experienceList.disableChangeAnimations()
        binding.submitButton.setOnClickListener { submitExperience() }
        binding.ineligibleButton.setOnClickListener { showDeclineReason() }
        // Loads the stored rows before updateNextButton reads itemCount, so the button reflects
        // them.
        refreshExperienceList()
        updateNextButton()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A true value is set only when both thresholds are met, and it starts applicant creation
        // through flowVm.
        viewModel.canProceed.observe(this) {
            if (it) {
                flowVm.createFountainApplicant()
            }
        }

        viewModel.errorMessage.observe(this) {
            ConfirmExperienceDialog
                .newInstance(it)
                .setListener(this)
                .show(childFragmentManager, "ConfirmExperienceDialog")
        }

        // The button is rechecked here because flowVm.isBusy() feeds its enabled state.
        flowVm.busy2.observe(this) { busy ->
            binding.progressBar.showIf(busy)
            updateNextButton()
        }
    }

    override fun onSelected(item: ExperienceItem) {
        // The row is converted back to an AddedExperienceItem for editing; the result returns
        // through handleActivityResult.
        experienceLauncher.launch(AddExperienceActivity.createIntent(requireContext(), item.toAddedExperienceItem()))
    }

    override fun dismiss() {
        experienceLauncher.launch(AddExperienceActivity.createIntent(requireContext()))
        viewModel.expAnalytics.continueFromChildcare()
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so the adapter does not outlive the view.
        adapter = null
        super.onDestroyView()
    }

    override fun createViewModel(): SignUpExperienceViewModel =
        ViewModelProvider(this)[SignUpExperienceViewModel::class.java]
}
