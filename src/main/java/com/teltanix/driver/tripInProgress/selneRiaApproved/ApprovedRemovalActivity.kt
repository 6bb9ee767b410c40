/*
 * Screen where the driver records who authorized a rider removal and why, then confirms it. A JSON
 * ApprovedRemovalUiModel in the launching intent is parsed into the view model in onCreate, and it
 * fills the header, the disclaimer and two input views. Those views report each edit through
 * listener callbacks, which forward the value to the view model. The view model's LiveData sends
 * back field error states, the busy flag and a dialog. Confirming that dialog returns RESULT_OK to
 * the caller with removal and cancellation flags.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityApprovedRemovalBinding
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.contactSupport.ContactSupportActivity
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.AuthorizerInputView
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.ReasonInputView
import com.teltanix.driver.tripInProgress.selneRiaApproved.model.ApprovedRemovalUiModel
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import extensions.driverApp
import app.trip.ActiveTripState
import app.extensions2.boldSubstring
import app.extensions2.colorSubstring
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.lazyColor
import app.extensions2.showIf
import app.extensions2.toJsonString

@AndroidEntryPoint
class ApprovedRemovalActivity : Hilt_ApprovedRemovalActivity<ApprovedRemovalViewModel>(),
    AuthorizerInputView.Listener,
    ReasonInputView.Listener {

    /**
     * NONE mode skips locking. The first access is setContentView in onCreate, so inflation
     * happens then.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityApprovedRemovalBinding.inflate(layoutInflater)
    }
    private val themeColor by lazyColor(R.color.theme)
    private var removalAllowed = true

    companion object {
        /**
         * The "ui_model" key must match the key read in onCreate, or the model is silently not
         * restored.
         */
        fun createIntent(context: Context, uiModel: ApprovedRemovalUiModel): Intent =
            Intent(context, ApprovedRemovalActivity::class.java).apply {
                putExtra("ui_model", uiModel.toJsonString())
            }
    }

    fun isRemovalAllowed(): Boolean = removalAllowed

    override fun createViewModel(): ApprovedRemovalViewModel =
        ViewModelProvider(this).get(ApprovedRemovalViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // When the extra is absent, riderData is left as the view model already holds it.
        intent.getStringExtra("ui_model")?.let {
            // The anonymous TypeToken hands Gson the full target type for deserialization.
            viewModel.riderData = GsonConfig.instance.gson.fromJson<ApprovedRemovalUiModel>(
                it,
                object : TypeToken<ApprovedRemovalUiModel>() {}.type
            )
        }

        // Must run after riderData is assigned, because setupViews reads riderName from it.
        setupViews()
    }

    private fun setupViews() = with(binding) {
        val riderName = viewModel.riderData.riderName
        toolbar.text = getString(R.string.help_with_name_pickup, riderName)
        headerText.text = getString(R.string.approved_removal_header, riderName)
        disclaimer.text = viewModel.getDisclaimerText()
        // The bold key is formatted with the same riderName, so it can match text inside the
        // disclaimer.
        disclaimer.boldSubstring(getString(R.string.approved_removal_disclaimer_minor_bold_key, riderName))

        backButton.setOnClickListener { onBackPressed() }
        // The confirm button does not remove directly. It goes through clearReasonInput, which
        // validates first.
        confirmNoShowButton.setOnClickListener { clearReasonInput() }

        contactSupportButton.colorSubstring(themeColor, getString(R.string.contact_support_cap))
        contactSupportButton.setOnClickListener {
            // With no current trip, an empty event id is passed to the support screen.
            val eventId = ActiveTripState.currentTrip()?.uuid ?: ""
            startActivity(ContactSupportActivity.createIntent(driverApp, eventId))
        }

        authorizerInputFieldView.setData(viewModel.createAuthorizerInputModel())
        authorizerInputFieldView.listener = this@ApprovedRemovalActivity

        reasonInputFieldView.setData(viewModel.createReasonInputModel())
        reasonInputFieldView.listener = this@ApprovedRemovalActivity
    }

    private fun clearReasonInput() {
        with(binding) {
            // Invalid input does nothing here. The per-field errors reach the screen through the
            // observers in observeViewModel.
            if (viewModel.isInputValid()) {
                reasonInputFieldView.hideDelayed()
                viewModel.removeRider()
            }
        }
    }

    /**
     * The progress indicator and the button's enabled state flip together. While loading, the
     * confirm button cannot be tapped again.
     */
    private fun setNoShowProgress(loading: Boolean) {
        binding.noShowButtonProgressIndicator.showIf(loading)
        binding.confirmNoShowButton.isEnabled = !loading
    }

    private fun showRemovalDialog(dialogModel: DialogModel) {
        GenericDialog(this)
            .withModel(dialogModel)
            .withListener(object : DialogListener {
                // Tracking runs before the result is set. The caller then receives a fixed removal
                // flag and the view model's current cancellation state.
                override fun onActionClick() {
                    viewModel.trackRemovalSummary()
                    val intent = Intent().apply {
                        putExtra("no_show_rider_removed", true)
                        putExtra("ride_canceled", viewModel.isCanceled())
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }).show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // busy2 toggles the no-show progress. Each emitted dialog model opens a new GenericDialog.
        viewModel.busy2.observe(this) { setNoShowProgress(it) }
        viewModel.getDialogState().observe(this) { showRemovalDialog(it) }

        // Each validation LiveData maps to exactly one sub-field: name, role dropdown or role
        // description on the authorizer view.
        viewModel.authorizerNameResultView.observe(this) {
            binding.authorizerInputFieldView.setNameErrorState(it)
        }
        viewModel.authorizerRoleIndexResultView.observe(this) {
            binding.authorizerInputFieldView.setDropdownErrorState(it)
        }
        viewModel.authorizerRoleDescriptionResultView.observe(this) {
            binding.authorizerInputFieldView.setOtherInputErrorState(it)
        }

        // The reason view gets dropdown and free-text errors from separate streams.
        viewModel.reasonIndexResultView.observe(this) {
            binding.reasonInputFieldView.setDropdownErrorState(it)
        }
        viewModel.reasonDescriptionResultView.observe(this) {
            binding.reasonInputFieldView.setOtherInputErrorState(it)
        }
    }

    /**
     * Listener callbacks pass raw values straight to the view model. Validation happens there, not
     * in the activity.
     */
    override fun onNameChanged(name: String) {
        viewModel.setAuthorizerName(name)
    }

    override fun onRoleSelected(index: Int) {
        viewModel.setAuthorizerRoleIndex(index)
    }

    override fun onOtherInputChanged(description: String) {
        viewModel.setAuthorizerRoleDescription(description)
    }

    override fun onReasonSelected(index: Int) {
        viewModel.setReasonIndex(index)
    }

    override fun onReasonTextChanged(description: String) {
        viewModel.setReasonDescription(description)
    }
}
