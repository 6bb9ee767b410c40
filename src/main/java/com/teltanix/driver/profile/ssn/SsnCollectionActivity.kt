/*
 * Collects the value in ssnField through a VGS Collect vault form held by the view model, and
 * submits it when the user taps save. observeViewModel connects the view model's LiveData to the
 * screen: a loading state, a network error that triggers reauthorization, field error messages,
 * and a submitted signal. After a successful reauthorization the submit is run again. When the
 * view model reports submission, the activity finishes with RESULT_OK.
 */
package com.teltanix.driver.profile.ssn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import app.binding.SsnCollectionActivityBinding
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import com.teltanix.driver.util.VaultProvider
import com.verygoodsecurity.vgscollect.view.InputFieldView
import extensions.getDriverApp
import models.DialogResult
import app.extensions2.debounceClick
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import com.verygoodsecurity.vgscollect.core.model.state.FieldState
import com.verygoodsecurity.vgscollect.core.storage.OnFieldStateChangeListener

class SsnCollectionActivity : Hilt_SsnCollectionActivity<SsnCollectionViewModel>() {
    /**
     * Built on first access, which is setContentView in onCreate; NONE skips locking because only
     * the main thread touches it.
     */
    private val binding: SsnCollectionActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SsnCollectionActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onReauthorizeResult(result)
        }

    /**
     * Only RESULT_OK retries the submit; a cancelled or failed reauthorization leaves the form as
     * it is.
     */
    private fun onReauthorizeResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.submitSsn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpViews()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.busy2.observe(this) { loading ->
            if (loading) {
                binding.saveButton.debounceClick()
            }
            setLoading(loading)
        }

        // Every emitted network error opens reauthorization; the emitted value is ignored.
        viewModel.networkErrorLive.observe(this) {
            val intent = ReauthorizeContainerActivity.createIntent(this.getDriverApp())
            resultLauncher.launch(intent)
        }

        viewModel.errorMessageLive.observe(this) {state ->
            renderState(state)
        }

        // The caller sees RESULT_OK only through this path, after the view model reports the
        // submit is done.
        viewModel.submittedLive.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Click handlers only forward to the view model; the vault is created here, once per onCreate.
     */
    private fun setUpViews() = with(binding) {
        setupToolbar(ssnToolbar)

        learnMoreButton.setOnClickListener { viewModel.openHelpPage() }
        termsOfUseButton.setOnClickListener { viewModel.openContactPage() }
        privacyPolicyButton.setOnClickListener { viewModel.openFaqPage() }
        saveButton.setOnClickListener { viewModel.submitSsn() }

        // The vault must be assigned before it binds the field or takes a state listener, since
        // both go through viewModel.vgsForm.
        viewModel.vgsForm = VaultProvider.createVault(this@SsnCollectionActivity)
        viewModel.vgsForm.bindView(ssnField)

        // Each keystroke re-evaluates the error state, so a shown error can clear while the user
        // is typing.
        ssnField.addOnTextChangeListener(object : InputFieldView.OnTextChangedListener {
            override fun onTextChange(view: InputFieldView, isEmpty: Boolean) {
                viewModel.updateErrorState()
            }
        })

        // Keeps viewModel.validationErrors equal to the latest field state reported by the vault.
        viewModel.vgsForm.addOnFieldStateChangeListener(object : OnFieldStateChangeListener {
            override fun onStateChange(state: FieldState) {
                viewModel.validationErrors = state.validationErrors
            }
        })
    }

    /**
     * Disabling save while busy blocks a second submit until loading ends.
     */
    private fun setLoading(loading: Boolean) = with(binding) {
        progressIndicator.showIf(loading)
        saveButton.isEnabled = !loading
        if (loading) ssnField.clearFocus()
    }

    /**
     * Dismissed restores the neutral field background and hides the error text. Message switches
     * to the red background and shows the text. Any other result leaves the field unchanged.
     */
    private fun renderState(state: DialogResult) = with(binding) {
        if (state is DialogResult.Dismissed) {
            ssnField.setBackgroundResource(R.drawable.rectangle_rounded_geyser_grey_light_10)
            ssnErrorMessage.hide()
        } else if (state is DialogResult.Message) {
            ssnField.setBackgroundResource(R.drawable.rectangle_rounded_red_orange_10)
            ssnErrorMessage.text = state.message
            ssnErrorMessage.show()
        }
    }

    /**
     * Scoped to this activity, so the same view model instance survives configuration changes.
     */
    override fun createViewModel(): SsnCollectionViewModel = ViewModelProvider(this).get(SsnCollectionViewModel::class.java)

    /**
     * Only accountStage is written, and it is read back with AccountStage.CREATOR, so the two
     * sides must stay in the same order.
     */
    class UiModel(val accountStage: AccountStage) : Parcelable {

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            accountStage.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<UiModel> {

            override fun createFromParcel(parcel: Parcel) = UiModel(AccountStage.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<UiModel?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Callers read the model back under the "ui_model" extra key.
         */
        fun createIntent(context: Context, uiModel: UiModel): Intent {
            return Intent(context, SsnCollectionActivity::class.java).putExtra("ui_model", uiModel)
        }
    }
}
