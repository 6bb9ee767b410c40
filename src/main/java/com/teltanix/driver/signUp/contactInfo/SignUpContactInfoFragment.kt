/*
 * Sign-up screen that collects a first and last name, a referrer source picked from a bottom-sheet
 * dialog and an optional referral code, then hands them to the shared sign-up flow. Each edit is
 * saved through the view model into saved state, and the view model's LiveData pushes restored
 * values back into the fields. On creation the listeners are bound first, then the flow's stored
 * contact info is merged with the saved input. The dialog reports its choice through
 * onDocumentChanged.
 */
package com.teltanix.driver.signUp.contactInfo

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.signUp.contactInfo.referrer.ReferrerDialogSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events3.BasicInfo
import extensions.getAnalytics
import app.documents2.DocumentListener
import mp.localizeReferrerSource
import syvaVio.ReferrerEntry
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.lazyColor
import app.extensions2.scrollViewToTop
import app.extensions2.showIf
import app.extensions2.showLongToast
import extensions.textString
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

@AndroidEntryPoint
class SignUpContactInfoFragment: Hilt_SignUpContactInfoFragment<SignUpContactInfoViewModel>(R.layout.fragment_sign_up_contact_info), DocumentListener {

    private val binding by viewBinding(SignUpContactInfoBinder)

    override val stepCount: Int
        get() = backgroundColor

    private val backgroundColor by lazyColor(android.R.color.white)

    override fun createViewModel() = ViewModelProvider(this)[SignUpContactInfoViewModel::class.java]

    private val referrerDialogTag = "ReferrerDialogSheetFragment"

    /**
     * Looks the dialog up by tag so one that survived a configuration change is reused instead of
     * a second copy being created.
     */
    private fun findReferrerDialog() = childFragmentManager.findFragmentByTag(referrerDialogTag) as? ReferrerDialogSheetFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInputListeners()
        // The restore runs only when the flow has contact info; with null, the fields keep
        // whatever they already show.
        flowVm.getContactInfo()?.let { viewModel.restoreInput(it) }
    }

    private fun submitContactInfo() {
        binding.nextButton.hideDelayed()
        val firstName = binding.firstNameEt.textString()
        val lastName = binding.lastNameEt.textString()

        // Repeats the blank check as a guard, so the flow never receives a name made only of
        // spaces, such as "   ", even if the click gets through.
        if (firstName.isBlank() || lastName.isBlank()) {
            context?.showLongToast(getString(R.string.legal_name_missing))
            return
        }
        flowVm.setUserInfo(
            firstName = firstName,
            lastName = lastName,
            source = viewModel.getReferrer(),
            referralCode = binding.referralEt.textString()
        )
        flowVm.triggerFlowComplete()
    }

    private fun showReferrerDialog() {
        binding.firstNameEt.clearFocus()
        binding.lastNameEt.clearFocus()
        // If a dialog is already added under the tag, nothing happens, so repeated taps open only
        // one sheet; otherwise this fragment becomes its listener and the sheet is shown.
        val dialog = findReferrerDialog() ?: ReferrerDialogSheetFragment()
        when {
            dialog.isAdded -> Unit
            else -> dialog.setListener(this).show(childFragmentManager, referrerDialogTag)
        }
    }

    private fun bindInputListeners() = binding.run {
        referralEt.run {
            // Appends AllCaps to the existing filters rather than replacing them, so any filter
            // set in the layout stays in force.
            filters = filters + InputFilter.AllCaps()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Each edit is written to saved state so the code outlives process death; text
                    // set by the observers also passes through here.
                    viewModel.saveReferralCode(binding.referralEt.textString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        firstNameEt.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Re-checking on every edit keeps the next button enabled only while both names
                // have non-blank text.
                validate()
                viewModel.saveFirstName(binding.firstNameEt.textString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        lastNameEt.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validate()
                viewModel.saveLastName(binding.lastNameEt.textString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        nextButton.setOnClickListener { submitContactInfo() }
        referrerInput.setOnClickListener { showReferrerDialog() }
    }

    private fun validate() {
        binding.nextButton.isEnabled = viewModel.hasRequiredNames(
            firstName = binding.firstNameEt.textString(),
            lastName = binding.lastNameEt.textString()
        )
    }

    /**
     * Called when this step becomes current: the view scrolls up, a BasicInfo event is sent, and
     * the button state and referral hint are recomputed from the current text.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        binding.scrollContainer.scrollViewToTop()
        context?.getAnalytics()?.sendTrack(BasicInfo())
        validate()
        // The hint shows only when the typed code equals the stored referred-by code after
        // trimming.
        binding.referralGeneratedDescription.showIf(viewModel.matchesReferralCode(binding.referralEt.textString()))
    }

    /**
     * Saves the referrer type for submission and shows the entry's name in the referrer field.
     */
    override fun onDocumentChanged(selection: ReferrerEntry) {
        viewModel.saveReferrer(selection.type)
        binding.referrerInput.setText(selection.name)
    }

    /**
     * Observers use this fragment as lifecycle owner; each posted value overwrites the matching
     * field, which fires the text watchers above and writes the same value back to saved state.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getFirstNameLiveData().observe(this) {
            binding.firstNameEt.setText(it)
        }
        viewModel.getLastNameLiveData().observe(this) {
            binding.lastNameEt.setText(it)
        }
        viewModel.getReferrerLiveData().observe(this) {
            binding.referrerInput.setText(it!!.localizeReferrerSource(requireContext()))
        }
        viewModel.getReferralCodeLiveData().observe(this) {
            binding.referralEt.setText(it)
        }
    }
}
