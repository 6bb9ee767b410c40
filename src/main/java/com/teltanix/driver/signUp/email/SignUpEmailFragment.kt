/*
 * Drives the email step of sign-up, from typing an email to accepting the terms of use. Each edit
 * goes to the view model, which stores a valid email and clears any error. The sign-up button runs
 * submitEmail, which validates the email, saves it in flowVm, sets termsRequested and asks the
 * view model for the terms. The terms model LiveData then opens TermsOfUseActivity through
 * termsLauncher. handleTermsResult records the accepted version and completes the flow.
 * termsRequested is the state that links one submit to one terms launch.
 */
package com.teltanix.driver.signUp.email

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.EnterEmail
import app.assets.HelpLauncher
import app.extensions2.boldSubstring
import app.extensions2.debounceClick
import app.extensions2.hide
import app.extensions2.lazyColor
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.textString
import analytics.facebook.FacebookEventLogger
import com.teltanix.driver.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentSignUpEmailBinding
import extensions.getAnalytics
import models.DialogResult
import us.cylevik.common.terms.view.TermsOfUseActivity

@AndroidEntryPoint
class SignUpEmailFragment :
    Hilt_SignUpEmailFragment<SignUpEmailViewModel>(R.layout.fragment_sign_up_email) {

    private val binding: FragmentSignUpEmailBinding by viewBinding(FragmentSignUpEmailBinding::bind)

    override val stepCount: Int by lazyColor(R.color.blue_squeeze)

    /**
     * Set only by submitEmail and cleared when the terms screen opens. It is not saved, so it is
     * false again after the fragment is recreated.
     */
    private var termsRequested = false

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleTermsResult(it)
    }

    override fun createViewModel(): SignUpEmailViewModel =
        ViewModelProvider(this).get(SignUpEmailViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // loadEmail prefers the email kept in the view model's saved state over the one from
        // flowVm.
        viewModel.loadEmail(flowVm.getEmail())
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // The EnterEmail event is sent on every index change, not just the first.
        context?.getAnalytics()?.sendTrack(EnterEmail())
    }

    private fun setupListeners() {
        val binding = binding

        setupDisclaimer()
        binding.emailEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // This also fires for the setText in observeViewModel, so a restored email goes
                // through onEmailChanged and clears any shown error.
                viewModel.onEmailChanged(binding.emailEt.textString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.signUpButton.setOnClickListener {
            submitEmail()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.getEmailData().observe(this) {
            binding.emailEt.setText(it)
        }

        viewModel.getValidationState().observe(this) { validationState ->
            applyEmailState(validationState)
        }

        viewModel.busy2.observe(this) { busy ->
            binding.signUpProgress.showIf(busy)
        }

        // Only a terms model requested by submitEmail opens the terms screen; the model redelivered
        // to a recreated fragment is ignored. The result returns through termsLauncher.
        viewModel.getTermsModel().observe(this) { model ->
            if (!termsRequested) return@observe
            // The flag is cleared before launching, so a later emission with no new submit does
            // not open a second terms screen.
            termsRequested = false
            termsLauncher.launch(TermsOfUseActivity.createIntent(requireContext(), model))
        }
    }

    private fun applyEmailState(state: DialogResult) {
        val binding = binding
        // A Message marks the field red and shows the text. Dismissed restores the neutral
        // background and hides the error. Any other state leaves the UI unchanged.
        when (state) {
            is DialogResult.Message -> {
                binding.emailEt.setBackgroundResource(R.drawable.rectangle_rounded_red_orange_white_10)
                binding.emailErrorMessage.setText(state.message)
                binding.emailErrorMessage.show()
            }
            is DialogResult.Dismissed -> {
                binding.emailEt.setBackgroundResource(R.drawable.rectangle_rounded_geyser_grey_light_white_10)
                binding.emailErrorMessage.hide()
            }
            else -> {
                return
            }
        }
    }

    private fun submitEmail() {
        val binding = binding
        // On failure validateEmail posts a Message state, which applyEmailState renders. Nothing
        // else happens on an invalid submit.
        if (viewModel.validateEmail(binding.emailEt.textString())) {
            binding.signUpButton.debounceClick()
            FacebookEventLogger.logContact(requireContext())

            flowVm.setEmail(binding.emailEt.textString())
            // The flag must be set before showTermsIfNecessary, because the model it publishes is
            // only accepted while the flag is true.
            termsRequested = true
            viewModel.showTermsIfNecessary()
        }
    }

    private fun handleTermsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK &&
            TermsOfUseActivity.hasTermsAccepted(result.data)
        ) {
            // An empty version is passed if no terms response was ever stored.
            flowVm.acceptTerms(viewModel.getTermsVersion() ?: "")
            flowVm.triggerFlowComplete()
        }
    }

    private fun setupDisclaimer() {
        val rawDisclaimer = getString(R.string.sign_up_email_disclaimer)
        val locationNameWithLink = getString(R.string.privacy_policy)

        val disclaimerSpannable = SpannableString(rawDisclaimer)

        // Maps the start index of the privacy-policy text within the disclaimer (found without
        // regard to case) to that text. indexOf gives -1 when the text is absent, and the filter
        // drops that entry, so no span is set. For example, text starting at 40 gets a span from
        // 40 to 40 plus its length.
        val indexList = listOf(locationNameWithLink)
            .associateBy { rawDisclaimer.indexOf(it, ignoreCase = true) }
            .filter { it.key >= 0 }

        indexList.forEach {
            disclaimerSpannable.setSpan(
                PolicyLinkSpan(indexList, this),
                it.key,
                it.key + it.value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.disclaimer.apply {
            text = disclaimerSpannable.boldSubstring(locationNameWithLink)
            // LinkMovementMethod is what passes taps on the text to the ClickableSpan's onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class PolicyLinkSpan(
        private val indexList: Map<Int, String>,
        private val fragment: SignUpEmailFragment
    ) : ClickableSpan() {
        /**
         * Every tap on the span opens the privacy policy URL string, whatever index was tapped.
         */
        override fun onClick(view: View) {
            val start = (view as? AppCompatTextView)?.selectionStart
            indexList[start]

            HelpLauncher.openUrl(
                fragment.getString(R.string.privacy_policy_url),
                fragment.context
            )
        }
    }
}
