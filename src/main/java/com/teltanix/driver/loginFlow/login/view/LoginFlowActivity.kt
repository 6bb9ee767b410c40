/*
 * Runs a two-step sign-in screen: the driver first enters an email, which the view model checks,
 * then a password on the same layout, which is rearranged by swapping between two constraint sets.
 * Text watchers and the continue button pass input to LoginFlowViewModel. Its LiveData observers
 * drive the error text, the progress state, the switch to the password step and the launch of the
 * main screen. Whether the email field is enabled serves as the step marker read by submitContinue
 * and onBackPressed.
 */
package com.teltanix.driver.loginFlow.login.view

import app.analytics2.Analytics
import app.analytics2.RideAnalytics
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputLayout
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.login.viewModel.LoginFlowViewModel
import com.teltanix.driver.loginFlow.newDriver.NewDriverActivity
import com.teltanix.driver.loginFlow.resetPassword.view.ResetPasswordActivity
import com.segment.analytics.Properties
import app.binding.LoginFlowBinding
import extensions.getDriverApp
import tracking.EventTracker
import us.cylevik.client.util.EnvManager
import app.extensions2.debounceClick
import app.extensions2.hide
import app.extensions2.isBlankText
import app.extensions2.requestFocusDelayed
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showKeyboardDelayed
import extensions.textString

class LoginFlowActivity : Hilt_LoginFlowActivity<LoginFlowViewModel>() {
    /**
     * ViewModelProvider scopes the view model to this activity, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): LoginFlowViewModel {
        return ViewModelProvider(this).get(LoginFlowViewModel::class.java)
    }

    /**
     * Inflated on first access with no synchronization, so it should only be touched from the main
     * thread.
     */
    private val binding: LoginFlowBinding by lazy(LazyThreadSafetyMode.NONE, LoginBindingInitializer(this))
    /**
     * Snapshot of the initial email-step layout, restored by setEmailStep(false).
     */
    private val defaultConstraints = ConstraintSet()
    /**
     * Copy of the layout with the sub header hidden and the password controls shown, applied by
     * setEmailStep(true).
     */
    private val passwordConstraints = ConstraintSet()
    private val clickDebounceMillis = 500
    /**
     * Time of the last back action that handleBackPress accepted; it stays null until the first
     * one.
     */
    private var lastClickTime: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureEnvironment()
        EventTracker("First Time Use").track(getDriverApp())
        applyPasswordLayout()

        binding.run {
            emailEt.showKeyboardDelayed()
            backButton.setOnClickListener { handleBackPress() }
            recoverPassword.setOnClickListener { openResetPassword() }
            continueButton.setOnClickListener { submitContinue() }

            emailEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                // Each email edit re-checks the continue button and asks the view model to
                // validate the text; the result arrives through getEmailError.
                override fun afterTextChanged(editable: Editable?) { onEmailTextChanged(editable) }
            })
            passwordEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun afterTextChanged(editable: Editable?) { onPasswordTextChanged() }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getEmailError().observe(this) { emailError: String? ->
            binding.run {
                // A null or blank error hides the message; any other value is shown as it is.
                if (emailError.isBlankText()) {
                    errorMessage.hide()
                } else {
                    errorMessage.text = emailError
                    errorMessage.show()
                }
            }
        }
        viewModel.busy2.observe(this) { busy: Boolean ->
            showProgress(busy)
        }
        // Only true switches to the password step; false is ignored here, and returning to the
        // email step is done locally.
        viewModel.getFlowAdvanced().observe(this) { passwordStepReached: Boolean ->
            if (passwordStepReached) {
                setEmailStep(true)
            }
        }
        // The result for request code 119 puts the screen back on the password step in
        // onActivityResult.
        viewModel.getPasswordResetRequested().observe(this) {
            startActivityForResult(Intent(this, NewDriverActivity::class.java), 119)
        }
        viewModel.getLoginComplete().observe(this) {
            // Clearing the task removes this login screen, so pressing back on the main screen
            // cannot return to it.
            startActivity(Intent(this, MainActivity::class.java).apply { 
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK 
            })
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.track("Log In", getDriverApp(), Properties().putCategory(""))
    }

    override fun onStop() {
        super.onStop()
        Analytics.screen("Application Closed", getDriverApp(), Properties().putValue("location", "Log In"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Return from ResetPasswordActivity: the password is always cleared, and only a true
            // change_email_requested extra sends the screen back to the email step with an empty
            // email. Null data counts as false.
            118 -> {
                binding.passwordEt.setText("")
                if (data?.getBooleanExtra("change_email_requested", false) == true) {
                    setEmailStep(false)
                    binding.emailEt.setText("")
                }
            }
            119 -> { setEmailStep(true) }
        }
    }

    override fun onBackPressed() {
        // An enabled email field means the email step is showing, and a locked email leaves no
        // step to return to, so both cases leave the screen. Otherwise back goes through the
        // debounced handleBackPress.
        if (binding.emailEt.isEnabled || viewModel.emailLocked) {
            super.onBackPressed()
        } else {
            handleBackPress()
        }
    }

    private fun submitContinue() {
        binding.run {
            // Enabled email sends it for a flow check; disabled email means the password step, so
            // both fields go to login.
            if (emailEt.isEnabled) {
                viewModel.checkFlowForEmail(emailEt.textString())
            } else {
                continueButton.debounceClick()
                viewModel.login(emailEt.textString(), passwordEt.textString())
            }
        }
    }

    private fun openResetPassword() {
        startActivityForResult(Intent(this, ResetPasswordActivity::class.java).apply {
            // The current email text, possibly empty, goes under the key email; the result returns
            // under request code 118.
            putExtra("email", binding.emailEt.getText().toString())
        }, 118)
        RideAnalytics.trackResetPassword(applicationContext)
        RideAnalytics.trackResetPasswordRequested(applicationContext)
    }

    private fun configureEnvironment() {
        EnvManager.setCurrentConfig(EnvManager.EnvConfig.PROD, getDriverApp())
    }

    private fun onEmailTextChanged(sequence: CharSequence?) {
        refreshContinueEnabled()
        viewModel.validateEmail(sequence ?: "")
    }

    private fun onPasswordTextChanged() {
        refreshContinueEnabled()
    }

    private fun applyPasswordLayout() {
        // Copied before passwordConstraints is edited, so it keeps the layout's initial
        // visibilities.
        defaultConstraints.clone(binding.rootContainer)
        // The password step hides the sub header and shows the password field, recovery link and back button
        passwordConstraints.run { 
            clone(binding.rootContainer)
            setVisibility(R.id.subHeader, View.GONE)
            setVisibility(R.id.passwordContainer, View.VISIBLE)
            setVisibility(R.id.recoverPassword, View.VISIBLE)
            setVisibility(R.id.backButton, View.VISIBLE)
        }
    }

    private fun setEmailStep(passwordStepReached: Boolean) {
        binding.run {
            TransitionManager.beginDelayedTransition(rootContainer)
            if (passwordStepReached) {
                passwordConstraints.applyTo(rootContainer)
                // Set from the password's blankness at this moment; later edits update it through
                // refreshContinueEnabled.
                continueButton.isEnabled = !passwordEt.getText().isBlankText()
                emailContainer.endIconMode = TextInputLayout.END_ICON_NONE
                // The email field is disabled only after the 300 ms delayed focus, so until then
                // submitContinue and onBackPressed still see the email step.
                passwordEt.requestFocusDelayed(300) { 
                    emailEt.isEnabled = false 
                }
            } else {
                defaultConstraints.applyTo(rootContainer)
                continueButton.isEnabled = !emailEt.getText().isBlankText()
                emailContainer.run {
                    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    setEndIconDrawable(R.drawable.clear_x)
                }
                emailEt.isEnabled = true
                emailEt.showKeyboardDelayed(300)
            }
        }
    }

    private fun refreshContinueEnabled() {
        binding.run {
            // The view model judges validity from both fields' enabled and visible states and
            // their texts, so one check covers both steps.
            continueButton.isEnabled = viewModel.isFormValid(
                emailEnabled = emailEt.isEnabled,
                emailVisible = emailEt.isVisible,
                passwordEnabled = passwordEt.isEnabled,
                passwordVisible = passwordEt.isVisible,
                emailText = emailEt.getText().toString(),
                password = passwordEt.getText().toString()
            )
        }
    }

    private fun showProgress(inProgress: Boolean) {
        binding.run {
            loginProgressbar.showIf(inProgress)
            if (inProgress) {
                // The label is empty while the progress bar shows and is restored from
                // R.string.cont when busy ends.
                continueButton.text = ""
                return@run
            }
            continueButton.setText(R.string.cont)
        }
    }

    private fun handleBackPress() {
        val lastTime = lastClickTime
        // Accepts the action when none came before or at least 500 ms have passed. For presses at
        // 1000, 1300 and 1600 ms, the first is accepted, the second is ignored after 300 ms, and
        // the third is accepted 600 ms after the first.
        if (lastTime == null || System.currentTimeMillis() - lastTime >= clickDebounceMillis) {
            // The time is stamped even when the email is locked, so locked presses still restart
            // the debounce window.
            lastClickTime = System.currentTimeMillis()
            // A locked email leaves no email step to return to, so nothing changes.
            if (!viewModel.emailLocked) {
                setEmailStep(false)
                return
            }
        }
    }
}
