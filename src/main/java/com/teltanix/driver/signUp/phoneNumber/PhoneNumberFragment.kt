/*
 * The phone-number step of sign-up. Once the view exists, it builds a disclaimer with a clickable
 * privacy-policy link and connects the number field, the sign-up button and any pre-filled number.
 * The button is enabled only when the field holds at least ten characters after non-digits are
 * removed. Submitting saves the number in flowVm and asks viewModel to verify its E.164 form.
 * Observers then show progress, complete the flow when the number is verified, or open
 * ExistingAccountActivity; a change_number result from that screen clears the field.
 */
package com.teltanix.driver.signUp.phoneNumber

import extensions.getAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.assets.HelpLauncher
import com.teltanix.driver.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PhoneNumberEntryBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.analytics.events3.EnterPhoneNumberEvent
import app.extensions2.boldSubstring
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.lazyColor
import app.extensions2.removeNonDigits
import app.extensions2.showIf
import android.text.Editable
import phonenumber.PhoneNumberListener

@AndroidEntryPoint
internal class PhoneNumberFragment :
    Hilt_PhoneNumberFragment<PhoneNumberViewModel>(R.layout.fragment_phone_number),
    PhoneNumberListener {

    /**
     * Valid only while the fragment's view exists, from onViewCreated until the view is destroyed.
     */
    private val bindingDelegate: PhoneNumberEntryBinding by viewBinding(PhoneNumberEntryBinding::bind)
    private val squeezeColor by lazyColor(R.color.blue_squeeze)
    /**
     * Registered as the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityContract()) { result ->
        handleActivityResult(result)
    }

    override fun createViewModel(): PhoneNumberViewModel {
        return ViewModelProvider(this).get(PhoneNumberViewModel::class.java)
    }

    override val stepCount: Int
        get() = squeezeColor

    private fun handleActivityResult(result: ActivityResult) {
        // Cancelled results, or results without change_number, leave the entered number as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("change_number", false) == true) {
                bindingDelegate.numberView.text = ""
            }
        }
    }

    private fun setupDisclaimer() {
        val disclaimer = getString(R.string.sign_up_disclaimer)
        val privacy = getString(R.string.privacy_policy)
        val boldItems = arrayOf(privacy)

        // Maps the start index of each term to the term itself; the search ignores case and finds
        // only the first match. For example, a term found at 40 that is 14 characters long gets a
        // span over 40 to 54. Terms that are not found are skipped.
        val lookup = mutableMapOf<Int, String>()
        boldItems.forEach { item ->
            val index = disclaimer.indexOf(item, ignoreCase = true)
            if (index >= 0) {
                lookup[index] = item
            }
        }

        val spannable = SpannableString(disclaimer)
        lookup.forEach { (startIndex, value) ->
            spannable.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    val index = (widget as? AppCompatTextView)?.selectionStart
                    val clickedItem = lookup[index]
                    // Every tap on a span opens the privacy-policy URL.
                    HelpLauncher.openUrl(getString(R.string.privacy_policy_url), context)
                }
            }, startIndex, startIndex + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Bold is added to the privacy term on top of the clickable spans.
        bindingDelegate.disclaimer.text = spannable.boldSubstring(privacy)
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        bindingDelegate.disclaimer.movementMethod = LinkMovementMethod.getInstance()

        bindingDelegate.numberView.listener = this
        bindingDelegate.signUpButton.setOnClickListener {
            submitPhoneNumber()
        }

        // A pre-filled number is shown and submitted at once, without a button tap.
        flowVm.getPrePopulatedNumber()?.let { number ->
            bindingDelegate.numberView.text = number
            submitPhoneNumber()
        }
    }

    private fun submitPhoneNumber() {
        bindingDelegate.signUpButton.hideDelayed()
        // Saves the raw text first, then reads back flowVm's E.164 form; null becomes an empty
        // string.
        flowVm.savePhoneNumber(bindingDelegate.numberView.text)
        viewModel.verifyPhoneNumber(flowVm.getE164PhoneNumber() ?: "")
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Sends EnterPhoneNumberEvent every time the index changes.
        context?.getAnalytics()?.sendTrack(EnterPhoneNumberEvent())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // While busy, the progress bar shows and the button is disabled, which blocks a second
        // submit.
        viewModel.busy2.observe(this) { show ->
            bindingDelegate.progressBar.showIf(show)
            bindingDelegate.signUpButton.isEnabled = !show
        }

        viewModel.verified.observe(this) {
            flowVm.triggerFlowComplete()
        }

        // The launch result comes back through handleActivityResult.
        viewModel.existingAccount.observe(this) {
            activityLauncher.launch(
                ExistingAccountActivity.createIntent(
                    requireContext(), flowVm.getFormattedPhoneNumber() ?: ""
                )
            )
        }
    }

    override fun onNumberTextChanged(text: Editable) {
        // For example, if removeNonDigits leaves 5551234567 (10 characters), the button is
        // enabled; 9 characters leave it disabled.
        val trimmed = text.removeNonDigits().trim()
        bindingDelegate.signUpButton.isEnabled = trimmed.length >= 10
    }

    /**
     * A tap on the field shows a dialog with the only_us_numbers message and an OK button.
     */
    override fun onNumberFieldClicked() {
        GenericDialog(requireActivity()).withModel(
            DialogModel(
                getString(R.string.only_us_numbers),
                getString(R.string.ok)
            )
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because setupDisclaimer also uses the view binding to connect the field,
        // the button and the pre-filled number.
        setupDisclaimer()
    }
}
