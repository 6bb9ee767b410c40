/*
 * Screen where the driver enters the SMS code during sign-up. CodeListener callbacks keep submit
 * enabled only for a full-length code while the view model is idle, and submit sends the code with
 * flowVm's E.164 number. View-model observers show an inline error, drive the progress bar, or
 * mark the number verified and return control to flowVm. Results from the SMS help activity and
 * the generic dialog resend the code, change the number or restart sign-up.
 */
package com.teltanix.driver.signUp.phoneNumberCode

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import codeinput.CodeInputState
import codeinput.CodeListener
import com.teltanix.driver.R
import app.binding.FragmentPhoneNumberCodeBinding
import com.teltanix.driver.signUp.commonModel.DataResetOption
import com.teltanix.driver.util.DeepLinkUtils
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events3.PhoneVerificationEvent
import extensions.getAnalytics
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.lazyColor
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

@AndroidEntryPoint
class PhoneNumberCodeFragment : Hilt_PhoneNumberCodeFragment<PhoneNumberCodeViewModel>(R.layout.fragment_phone_number_code), CodeListener {
    private val binding by viewBinding(FragmentPhoneNumberCodeBinding::bind)
    override val stepCount by lazyColor(R.color.blue_squeeze)

    /**
     * Restores the idle look of the code and error views; used on step change and on the first
     * edit after an error.
     */
    private fun resetCodeInput() {
        with(binding) {
            codeView.setState(CodeInputState.NORMAL)
            errorView.text = ""
            errorView.hide()
        }
    }

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. Only RESULT_OK is handled: send_new_code resends to the same E.164 number, and
     * change_number clears the code and advances with triggerNext.
     */
    private val helpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            if(result.data?.getBooleanExtra("send_new_code", false) == true) {
                viewModel.verifyPhoneNumber(flowVm.getE164PhoneNumber())
            } else if(result.data?.getBooleanExtra("change_number", false) == true) {
                binding.codeView.clear()
                flowVm.triggerNext()
            }
        }
    }

    private fun openSmsHelp() {
        val intent = SmsCodeHelpActivity.newIntent(
            context = requireContext(),
            formattedPhoneNumber = flowVm.getFormattedPhoneNumber().orEmpty()
        )
        helpLauncher.launch(intent)
    }

    private fun registerDialogListener() {
        childFragmentManager.setFragmentResultListener("GenericDialogFragment_request", this) { _, result ->
            if(!result.getBoolean("dialog_dismissed", false)) {
                // From Android 13 the typed getParcelable is used; older versions use the untyped
                // call with a safe cast, so a missing or mismatched value becomes null and is not
                // GO_BACK.
                val buttonConfig = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
                } else {
                    @Suppress("DEPRECATION") result.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
                }
                if(buttonConfig?.clickKey != DataResetOption.GO_BACK) {
                    return@setFragmentResultListener
                }
            }
            val deepLink = DeepLinkUtils.buildDeepLink(
                "static",
                "sign_up"
            )
            // NEW_TASK with CLEAR_TASK discards the current task, so sign-up restarts from the
            // static sign_up deep link with no back stack.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    private fun bindListeners() {
        with(binding) {
            sendCodeAgainButton.setOnClickListener {
                // The help screen is not opened while a request is running.
                if(!viewModel.isBusy()) {
                    openSmsHelp()
                }
            }
            signUpButton.setOnClickListener {
                viewModel.verifyCode(code = codeView.code, phoneNumber = flowVm.getE164PhoneNumber())
            }
        }
        binding.codeView.codeListener = this
        registerDialogListener()
    }

    private fun showError(errorMessage: String) {
        with(binding) {
            codeView.setState(CodeInputState.INVALID)
            errorView.text = errorMessage
            errorView.show()
        }
    }

    private fun updateSubmitEnabled(code: String) {
        // Example: a code one character shorter than codeLength, or any code while busy, leaves
        // the button disabled.
        binding.signUpButton.isEnabled = code.length == viewModel.codeLength && !viewModel.isBusy()
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        resetCodeInput()
        with(binding) {
            // After clearing, the code is empty, so the check below disables submit unless
            // codeLength is zero.
            codeView.clear()
            progressBar.hide()
            updateSubmitEnabled(codeView.code)
        }
        context?.getAnalytics()?.sendTrack(PhoneVerificationEvent())
    }

    override fun onCodeChanged(code: String) {
        // The INVALID state is reset only on the first edit after an error, so the message stays
        // visible until the user types.
        if(binding.errorView.isVisible) {
            resetCodeInput()
        }
        updateSubmitEnabled(code)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.errorMessage.observe(this) { errorMessage ->
            showError(errorMessage)
        }
        // Both this observer and trainingState mark the number verified. This one then completes
        // the flow, while trainingState first restores applicant data and resyncs.
        viewModel.applicantMissing.observe(this) {
            binding.codeView.showKeyboard()
            flowVm.markPhoneNumberVerified()
            flowVm.triggerFlowComplete()
        }
        // Submit is re-checked on every busy change, so it re-enables once a request finishes.
        viewModel.busy2.observe(this) {
            binding.progressBar.showIf(it)
            updateSubmitEnabled(binding.codeView.code)
        }
        viewModel.trainingState.observe(this) { trainingState ->
            binding.codeView.showKeyboard()
            flowVm.markPhoneNumberVerified()
            flowVm.restoreApplicantData(trainingState)
            flowVm.resyncAndResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun createViewModel() = ViewModelProvider(this)[PhoneNumberCodeViewModel::class.java]
}
