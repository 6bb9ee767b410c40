/*
 * Handles SMS code entry for re-authentication, acting as the code input's listener and observing
 * the view model's LiveData. Typing clears any shown error and re-checks whether submit may be
 * enabled. Submit sends the code to the view model. Verification results are forwarded to flowVm.
 * The SMS help screen can either request a new code or clear the input and unlock the pager.
 * Results from a generic dialog can restart the app at the sign-up deep link in a cleared task.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import codeinput.CodeListener as CodeInputListener
import codeinput.CodeInputState
import com.teltanix.driver.R
import com.teltanix.driver.signUp.commonModel.DataResetOption
import com.teltanix.driver.signUp.phoneNumberCode.SmsCodeHelpActivity
import com.teltanix.driver.util.DeepLinkUtils
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentPhoneNumberCodeReAuthBinding
import app.analytics.events3.PhoneVerificationEvent
import extensions.getAnalytics
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.common.dialogCommon2.GenericDialogFragment

@AndroidEntryPoint
class PhoneNumberCodeReAuthFragment :
    Hilt_PhoneNumberCodeReAuthFragment<PhoneNumberCodeReAuthViewModel>(R.layout.fragment_phone_number_code_re_auth),
    CodeInputListener {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentPhoneNumberCodeReAuthBinding> =
        viewBinding(FragmentPhoneNumberCodeReAuthBinding::bind)

    private val binding: FragmentPhoneNumberCodeReAuthBinding
        get() = bindingDelegate.getValue(this, ::binding)

    /**
     * Registered at construction time, because activity result launchers must be registered before
     * the fragment is started.
     */
    private val smsHelpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSmsHelpResult(result)
    }

    private fun clearError() {
        binding.codeView.setState(CodeInputState.NORMAL)
        binding.errorView.text = ""
        binding.errorView.hide()
    }

    private fun showError(error: String) {
        binding.codeView.setState(CodeInputState.INVALID)
        binding.errorView.text = error
        binding.errorView.show()
    }

    private fun openSmsCodeHelp() {
        val phoneNumber = viewModel.displayPhoneNumber
        val intent = SmsCodeHelpActivity.newIntent(requireContext(), phoneNumber)
        smsHelpLauncher.launch(intent)
    }

    private fun handleSmsHelpResult(result: ActivityResult) {
        // Cancelled or other non-OK results are ignored. If both extras are true, sending a new
        // code wins.
        if (result.resultCode != Activity.RESULT_OK) return
        if (result.data?.getBooleanExtra("send_new_code", false) == true) {
            viewModel.verifyPhoneNumber(viewModel.phoneNumber)
        } else if (result.data?.getBooleanExtra("change_number", false) == true) {
            binding.codeView.clear()
            flowVm.unlockPager()
        }
    }

    /**
     * On each index change, clears the error, the typed code and the progress bar, then recomputes
     * submit state and sends a tracking event.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        clearError()
        binding.codeView.clear()
        binding.progressBar.hide()
        updateSubmitEnabled(binding.codeView.code)
        context?.getAnalytics()?.sendTrack(PhoneVerificationEvent())
    }

    override fun onCodeChanged(code: String) {
        // Clears only when an error is visible, so plain typing doesn't reset the code view's
        // state on every keystroke.
        if (binding.errorView.isVisible) {
            clearError()
        }
        updateSubmitEnabled(code)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.errorMessage.observe(this) {
            showError(it)
        }
        viewModel.verificationState.observe(this) {
            // Resets the code view before forwarding the state to the flow.
            binding.codeView.resetDelayed()
            flowVm.onVerificationAction(it)
        }
        viewModel.busy2.observe(this) {
            binding.progressBar.showIf(it)
            // Busy state affects whether submit is enabled, so the button is re-evaluated whenever
            // busy2 emits.
            updateSubmitEnabled(binding.codeView.code)
        }
    }

    private fun updateSubmitEnabled(code: String) {
        // Requires an exact length match and an idle view model; with codeLength 6, "12345" keeps
        // the button disabled and "123456" enables it.
        val isEnabled = code.length == viewModel.codeLength && !viewModel.isBusy()
        binding.signUpButton.isEnabled = isEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.run {
            sendCodeAgainButton.setOnClickListener {
                // Taps are ignored while a request is in progress.
                if (viewModel.isBusy()) return@setOnClickListener
                openSmsCodeHelp()
            }
            signUpButton.setOnClickListener {
                viewModel.verifyCode(codeView.code)
            }
            codeView.codeListener = this@PhoneNumberCodeReAuthFragment
        }
        registerDialogResultListener()
    }

    private fun registerDialogResultListener() {
        // Uses the child fragment manager with this fragment as lifecycle owner, so only dialogs
        // shown as children and posting this request key reach onDialogResult.
        childFragmentManager.setFragmentResultListener("GenericDialogFragment_request", this) { requestKey, result ->
            onDialogResult(requestKey, result)
        }
    }

    // Goes back to sign-up when the dialog was dismissed or its GO_BACK button was clicked
    private fun onDialogResult(requestKey: String, result: Bundle) {
        val isDismissed = result.getBoolean("dialog_dismissed", false)
        if (!isDismissed) {
            // API 33+ uses the typed getParcelable. Older versions cast the untyped result, and a
            // failed cast yields null, which means no redirect.
            val clickedConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable("clicked_button_config") as? GenericDialogFragment.ButtonConfig
            }
            val shouldRedirect = clickedConfig?.clickKey == DataResetOption.GO_BACK
            if (!shouldRedirect) {
                return
            }
        }
        val deepLink = DeepLinkUtils.buildDeepLink("static", "sign_up")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
            // NEW_TASK together with CLEAR_TASK starts sign-up in a fresh task and removes the
            // existing activities, so back does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    override fun createViewModel(): PhoneNumberCodeReAuthViewModel {
        // Scoped to this fragment, so the view model lives as long as this fragment and not the
        // activity.
        return ViewModelProvider(this).get(PhoneNumberCodeReAuthViewModel::class.java)
    }

}
