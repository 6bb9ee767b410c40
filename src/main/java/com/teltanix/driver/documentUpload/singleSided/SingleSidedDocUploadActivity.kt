/*
 * Runs the screen for uploading one file for a single-sided document and shows the upload's
 * outcome. Tapping the upload area or "try again" opens the file picker, and the picked file goes
 * to the view model. When the view model's canUpload emits true, a reauthorization screen opens,
 * and only an OK result from it starts the upload. Upload states then switch the layout between
 * the picker, an error list, a loading overlay and an approved status. A manual-entry screen can
 * be opened by the request-review button or by the view model, and an OK result from it closes
 * this screen with OK.
 */
package com.teltanix.driver.documentUpload.singleSided

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileActivity
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import com.teltanix.driver.documentUpload.commonModel.SecondaryActionButtonType
import com.teltanix.driver.documentUpload.commonModel.SecondaryExitButtonType
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity
import com.teltanix.driver.documentUpload.singleSided.model.FileKey
import com.teltanix.driver.signUp.documents.documentUpload.dialog.UploadHelpDialog
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import com.teltanix.driver.view.expandableDynamicInput.ExpandableDynamicInputView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SingleSidedDocUploadBinding
import extensions.driverApp
import kotlinx.parcelize.Parcelize
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import ui.inputsheet.InputScreenState as State
import us.cylevik.common.helper.FileSelectionHelper

@AndroidEntryPoint
class SingleSidedDocUploadActivity : Hilt_SingleSidedDocUploadActivity<SingleSidedDocUploadViewModel>() {

    /**
     * NONE mode skips locking; the binding is read from lifecycle and view callbacks on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SingleSidedDocUploadBinding.inflate(layoutInflater)
    }

    /**
     * The picker is created with the activity and allows every SelectionType; its result LiveData
     * is observed in observeViewModel.
     */
    private val fileSelectionHelper = FileSelectionHelper(
        activity = this,
        properties = FileSelectionHelper.SelectionOptions(
            fileTypes = FileSelectionHelper.SelectionType.values()
        )
    )

    /**
     * Both launchers are registered as field initializers, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val manualEntryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onUploadResult(it) }
    private val reauthLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onReauthResult(it) }

    override fun createViewModel(): SingleSidedDocUploadViewModel =
        ViewModelProvider(this)[SingleSidedDocUploadViewModel::class.java]

    /**
     * Shared by the request-review button and the manualEntryConfigData observer, so both paths
     * end in onUploadResult.
     */
    private fun launchManualEntry(config: ManualDocEntryActivity.Config) {
        manualEntryLauncher.launch(ManualDocEntryActivity.createIntent(driverApp, config))
    }

    /**
     * Loading shows the file-picking layout, Error shows the error list, Success only overlays the
     * loading view, and Empty shows the approved status.
     */
    private fun handleState(state: State) {
        when (state) {
            is State.LoadingState -> {
                showLoading()
            }
            is State.ErrorState -> {
                showError(state)
            }
            is State.SuccessState -> {
                hideContent()
            }
            is State.EmptyState -> {
                showApproved()
            }
        }
    }

    private fun onReauthResult(result: ActivityResult) {
        // A cancelled or failed reauthorization leaves the selected file in place and starts no
        // upload.
        if (result.resultCode != Activity.RESULT_OK) return

        viewModel.uploadFirstSelectedFile()
    }

    private fun onUploadResult(result: ActivityResult?) {
        // A null result gives null, which is not RESULT_OK, so it returns early as for a cancel.
        if (result?.resultCode != Activity.RESULT_OK) return

        // OK is passed on to whoever started this screen before it finishes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupViews() {
        with(binding) {
            setupToolbar(docToolbar)
            goBackButton.setOnClickListener { onBackPressed() }
            goBackTextView.setOnClickListener { onBackPressed() }

            faqIcon.setOnClickListener {
                UploadHelpDialog().show(supportFragmentManager, "ChooseUploadTypeDialog")
            }

            uploadFileView.setOnClickListener {
                fileSelectionHelper.show(FileKey.SINGLE_DOCUMENT)
            }

            // Only the part of the text that matches the support string gets the theme color.
            val supportText = getString(R.string.contact_support_cap)
            contactSupport.colorSubstring(getColorCompat(R.color.theme), supportText)
            contactSupport.setOnClickListener {
                viewModel.dAnalytics.trackSessionCleared()
            }

            tryAgainButton.setOnClickListener {
                // The previous selection is cleared first, so the upload view does not keep
                // showing the old file while the picker is open.
                viewModel.clearSelectedFile()
                fileSelectionHelper.show(FileKey.SINGLE_DOCUMENT)
            }

            requestReviewButton.setOnClickListener {
                launchManualEntry(viewModel.createManualEntryConfig())
            }
        }
    }

    private fun showLoading() {
        with(binding) {
            statusViews.hide()
            errorViews.hide()
            errorListView.hide()
            loadingView.root.hide()
            // The doc-info panel appears only when the view model reports an optional action.
            expandDocInfoView.showIf(viewModel.hasOptionalAction())
            emptyViews.show()
            goBackButton.showIf(viewModel.hasSecondaryExitButton())
            title.text = viewModel.config.docIdentifier.displayName
            body.text = viewModel.config.documentInstructions
            scrollContainer.allowScroll = true
        }
    }

    private fun showError(state: State.ErrorState) {
        with(binding) {
            emptyViews.hide()
            goBackButton.hide()
            loadingView.root.hide()
            expandDocInfoView.showIf(viewModel.hasOptionalAction())

            statusIconView.setImageResource(R.drawable.upload_error_icon)
            statusTextView.setText(R.string.please_try_again)

            statusViews.show()
            errorViews.show()

            // The list is hidden for an empty error list, but its data is still replaced, so stale
            // errors are not kept.
            errorListView.showIf(state.errors.isNotEmpty())
            errorListView.setData(state.errors)

            scrollContainer.allowScroll = true
        }
    }

    private fun hideContent() {
        with(binding) {
            // Other views keep their current visibility; the overlay and the locked scroll cover
            // them until the next state.
            loadingView.root.show()
            scrollContainer.allowScroll = false
        }
    }

    private fun showApproved() {
        with(binding) {
            errorViews.hide()
            errorListView.hide()
            emptyViews.hide()
            loadingView.root.hide()
            expandDocInfoView.hide()
            // Collapsed here so that the panel is closed if a later state shows it again.
            expandDocInfoView.setExpanded(false)

            statusIconView.setImageResource(R.drawable.circle_step_complete)
            statusTextView.setText(R.string.upload_document_screen_approved)
            statusViews.show()

            goBackButton.show()
            scrollContainer.allowScroll = true
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.uploadStateData.observe(this, ::handleState)

        // A null docInfoConfig leaves the panel's earlier data unchanged.
        viewModel.screenStateData.observe(this) {
            binding.apply {
                goBackTextView.setText(it.secondaryActionButtonText)
                goBackButton.setText(it.secondaryExitButtonText)
                toolbarTitle.setText(it.toolbarTitle)
                it.docInfoConfig?.let { config -> expandDocInfoView.setData(config) }
            }
        }

        // Each file picked in the picker is handed to the view model, which reports the display
        // state back through selectedFileStateData.
        fileSelectionHelper.result.observe(this) { viewModel.onFileSelected(it) }
        viewModel.selectedFileStateData.observe(this) { binding.uploadFileView.setState(it) }
        viewModel.canUpload.observe(this) {
            // Only true starts reauthorization; the upload itself waits for onReauthResult.
            if (!it) return@observe
            reauthLauncher.launch(ReauthorizeContainerActivity.createIntent(driverApp))
        }
        viewModel.cannotProcessConfig.observe(this) {
            // Started without a result callback, so this screen stays open underneath.
            startActivity(CannotProcessFileActivity.createIntent(driverApp, it))
        }
        viewModel.manualEntryConfigData.observe(this, ::launchManualEntry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access to binding inflates the layout here, and setupViews then wires
        // listeners onto those views.
        setContentView(binding.root)
        setupViews()
    }

    companion object

    /**
     * Parcelable through kotlinx.parcelize, so it can travel in an Intent or a Bundle;
     * docInfoConfig may be null.
     */
    @Parcelize
    class Config(
        val docIdentifier: DocumentIdentifier,
        val documentInstructions: String,
        val accountStage: AccountStage,
        val docInfoConfig: ExpandableDynamicInputView.Config?,
        val secondaryExitButtonType: SecondaryExitButtonType,
        val secondaryActionButtonType: SecondaryActionButtonType
    ) : Parcelable
}
