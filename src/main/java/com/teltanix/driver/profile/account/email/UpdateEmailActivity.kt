/*
 * Runs a screen where the user edits an email address, sends each text change to
 * UpdateEmailViewModel and starts the update when Save is tapped. A confirmation dialog can call
 * the update again with true. ViewModel LiveData drives the field's error, tag and text, and the
 * loading indicators. Back navigation is ignored while the ViewModel is busy. Each finish returns
 * RESULT_OK with a boolean extra, which callers read through wasEmailUpdated.
 */
package com.teltanix.driver.profile.account.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.UpdateEmailBinding
import app.extensions2.setupToolbar
import app.extensions2.showIf
import com.teltanix.driver.profile.account.email.model.UpdateEmailAction
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.view.InputEditTextView

@AndroidEntryPoint
class UpdateEmailActivity : Hilt_UpdateEmailActivity<UpdateEmailViewModel>(), InputEditTextView.TextChangeListener {
    /**
     * NONE skips synchronization. The binding is first read in onCreate on the main thread, where
     * it is inflated.
     */
    private val binding: UpdateEmailBinding by lazy(LazyThreadSafetyMode.NONE) {
        UpdateEmailBinding.inflate(layoutInflater)
    }

    //region Handling lifecycle

    override fun createViewModel(): UpdateEmailViewModel {
        return ViewModelProvider(this).get(UpdateEmailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.emailToolbar)
        bindListeners()
        // The listener is registered with this activity as lifecycle owner, so results are only
        // delivered while it is at least started.
        registerDialogResultListener()
        viewModel.eAnalytics.trackDriverOnline()
    }

    override fun onResume() {
        super.onResume()
        viewModel.syncIfNeeded()
    }

    //endregion

    //region Handling listeners

    private fun bindListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked)
        binding.saveButton.setOnClickListener(this::onSendClicked)
        binding.emailField.listener = this
    }

    /**
     * Every keystroke reaches the ViewModel, and the field's text, error and tag state come back
     * through the observers in observeViewModel.
     */
    override fun onInputChanged(text: String, id: Int) {
        viewModel.setEmail(text)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSendClicked(view: View) {
        viewModel.updateEmail()
    }

    private fun registerDialogResultListener() {
        // This only receives dialogs that publish their result under this exact request key.
        supportFragmentManager.setFragmentResultListener("GenericDialogFragment_request", this) { requestKey, result ->
            onDialogResult(requestKey, result)
        }
    }

    private fun onDialogResult(requestKey: String, result: Bundle) {
        // API 33 and later use the type-safe getParcelable. Older versions use the untyped call
        // with a safe cast. A missing or wrong-typed config ends the handler early.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
        } else {
            result.getParcelable("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return

        // Only the CONFIRM_UPDATE click key calls updateEmail(true). Any other button leaves the
        // screen unchanged.
        if (config.clickKey == UpdateEmailAction.CONFIRM_UPDATE) {
            viewModel.updateEmail(true)
        }
    }

    //endregion

    //region Setting state

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.busy2.observe(this) { setLoading(it) }
        viewModel.validationStateLive.observe(this) { binding.emailField.setErrorState(it) }
        viewModel.inputStateLive.observe(this) { binding.emailField.setTagConfig(it) }
        viewModel.emailTextLive.observe(this) { binding.emailField.setText(it) }
        viewModel.loadingLive.observe(this) { binding.secondaryProgressIndicator.showIf(it) }
    }

    /**
     * finish always reports RESULT_OK, and the extra tells the caller whether the email changed.
     * Both the back button and system back lead here.
     */
    override fun finish() {
        val result = Intent().apply {
            putExtra(RESULT_EMAIL_UPDATED, viewModel.isEmailUpdated())
        }
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    /**
     * While the ViewModel is busy, system back does nothing, so a running update cannot be
     * abandoned by leaving the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isBusy()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * The email field, Save and Back are all disabled during loading, so the user cannot send a
     * second request or navigate away meanwhile.
     */
    private fun setLoading(loading: Boolean) {
        binding.emailField.isEnabled = !loading
        binding.saveButton.isEnabled = !loading
        binding.backButton.isEnabled = !loading

        binding.progressIndicator.showIf(loading)
    }

    //endregion

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UpdateEmailActivity::class.java)
        }

        private const val RESULT_EMAIL_UPDATED = "email_updated"

        /**
         * A null Intent or a missing extra yields false.
         */
        fun wasEmailUpdated(data: Intent?): Boolean {
            return data?.getBooleanExtra(RESULT_EMAIL_UPDATED, false) ?: false
        }
    }
}
