/*
 * Screen where the driver picks front and back images of a document and then submits them. The
 * activity owns only views and navigation: picker results go to the view model, and the view
 * model's LiveData streams drive the previews, the upload-state panels and any further screens.
 * When canSubmit turns true, the activity first runs reauthorization and asks the view model to
 * upload only after an OK result. Manual entry and military exemption are child screens, and an OK
 * result from either finishes this screen with OK.
 */
package com.teltanix.driver.documentUpload.twoSided

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import app.binding.TwoSidedDocUploadBinding
import app.document.upload2.UploadState
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileActivity
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import com.teltanix.driver.documentUpload.commonModel.SecondaryActionButtonType
import com.teltanix.driver.documentUpload.commonModel.SecondaryExitButtonType
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity
import com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadActivity
import com.teltanix.driver.documentUpload.twoSided.model.DocumentSide
import com.teltanix.driver.signUp.documents.documentUpload.dialog.UploadHelpDialog
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import extensions.getDriverApp
import kotlinx.parcelize.Parcelize
import us.cylevik.common.helper.FileSelectionHelper
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf

internal class TwoSidedDocUploadActivity : Hilt_TwoSidedDocUploadActivity<TwoSidedDocUploadViewModel>() {
    /**
     * Inflated on first use, which is setContentView in onCreate. It has no thread-safety lock, so
     * it must only be touched on the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        TwoSidedDocUploadBinding.inflate(layoutInflater)
    }

    /**
     * Built during construction with this activity and every SelectionType, with cropping turned
     * off. Picks arrive through its result stream, which is observed in observeViewModel.
     */
    private val fileSelectionHelper =
        FileSelectionHelper(
            activity = this,
            properties =
                FileSelectionHelper.SelectionOptions(
                    allowImageCrop = false,
                    fileTypes = FileSelectionHelper.SelectionType.values(),
                ),
        )

    /**
     * Launchers are registered as fields so that registration happens before the activity starts,
     * as the result API requires. A non-OK result leaves this screen open.
     */
    private val militaryExemptionLauncher =
        registerForActivityResult(StartActivityForResult()) { finishIfOk(it) }

    private val manualEntryLauncher =
        registerForActivityResult(StartActivityForResult()) { finishIfOkChecked(it) }

    /**
     * The upload is gated on this flow: canSubmit launches it, and its result callback starts the
     * upload.
     */
    private val reauthorizeLauncher =
        registerForActivityResult(StartActivityForResult()) { handleManualEntryResult(it) }

    override fun createViewModel() = ViewModelProvider(this)[TwoSidedDocUploadViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            // Each upload state swaps which panel is visible, as handled in renderState.
            uploadStateLiveData.observe(this@TwoSidedDocUploadActivity, ::renderState)
            // The toolbar title and both secondary button labels are set again on every emission.
            filesStateLiveData.observe(this@TwoSidedDocUploadActivity) {
                binding.goBackTextView.setText(it.secondaryActionButtonText)
                binding.goBackButton.setText(it.secondaryExitButtonText)
                binding.toolbarTitle.setText(it.toolbarTitle)
            }
            fileSelectionHelper.result.observe(
                this@TwoSidedDocUploadActivity,
                ::onFileSelected,
            )
            frontPreviewLiveData.observe(this@TwoSidedDocUploadActivity) { binding.frontImagePreview.setState(it) }
            backPreviewLiveData.observe(this@TwoSidedDocUploadActivity) { binding.backImagePreview.setState(it) }
            // Every true emission launches another reauthorization, while false does nothing, so
            // the view model alone decides when submission may begin.
            canSubmit.observe(this@TwoSidedDocUploadActivity) {
                if (it) {
                    reauthorizeLauncher.launch(
                        ReauthorizeContainerActivity.createIntent(getDriverApp()),
                    )
                }
            }
            // Started without a result callback, so this screen stays underneath and is unaffected
            // by how that screen closes.
            cannotProcessConfig.observe(this@TwoSidedDocUploadActivity) {
                startActivity(CannotProcessFileActivity.createIntent(getDriverApp(), it))
            }
            manualEntryConfig.observe(this@TwoSidedDocUploadActivity, ::launchManualEntry)
        }
    }

    private fun launchManualEntry(config: ManualDocEntryActivity.Config) {
        manualEntryLauncher.launch(ManualDocEntryActivity.createIntent(getDriverApp(), config))
    }

    /**
     * A null result, or any code other than RESULT_OK, keeps the screen open for another attempt.
     */
    private fun finishIfOk(result: ActivityResult?) {
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Retries the upload once reauthorization succeeds.
    private fun handleManualEntryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.uploadDocsIfReady()
        }
    }

    /**
     * Same outcome as finishIfOk: only RESULT_OK finishes with OK, and null or other codes match
     * no branch of the when.
     */
    private fun finishIfOkChecked(result: ActivityResult?) {
        when (result?.resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun setupClickListeners() {
        setupToolbar(binding.docToolbar)

        // Both back controls go through onBackPressed, the same path as the system back key.
        binding.goBackButton.setOnClickListener { onBackPressed() }
        binding.goBackTextView.setOnClickListener { onBackPressed() }
        binding.faqIcon.setOnClickListener {
            UploadHelpDialog().show(supportFragmentManager, "ChooseUploadTypeDialog")
        }

        // Tapping a preview opens the picker for that side, passing FRONT or BACK with the
        // request.
        binding.frontImagePreview.setOnClickListener {
            fileSelectionHelper.show(DocumentSide.FRONT)
        }
        binding.backImagePreview.setOnClickListener {
            fileSelectionHelper.show(DocumentSide.BACK)
        }

        // Highlights the contact-support string inside the view's own text in the theme color.
        getString(R.string.contact_support_cap).also { premiumString ->
            binding.contactSupport.colorSubstring(
                getColorCompat(R.color.theme),
                premiumString,
            )
        }

        // The click only records an analytics event, and no screen opens from here.
        binding.contactSupport.setOnClickListener {
            viewModel.dAnalytics.trackSessionCleared()
        }

        // Resets the selection first, then reopens the picker for whichever side the view model
        // still reports as pending. A null side opens nothing.
        binding.tryAgainButton.setOnClickListener {
            viewModel.clearSelection()
            viewModel.getNextPendingSide()?.let { side -> fileSelectionHelper.show(side) }
        }

        binding.militaryExemptionButton.setOnClickListener {
            militaryExemptionLauncher.launch(
                Intent(getDriverApp(), MilitaryExemptionUploadActivity::class.java),
            )
        }

        // The config is built from view-model state at click time rather than when the screen
        // opens.
        binding.requestReviewButton.setOnClickListener {
            launchManualEntry(viewModel.buildManualEntryConfig())
        }
    }

    private fun renderState(uploadState: UploadState) {
        // Idle shows the empty picking panel and uploading overlays the loading view. Success and
        // failure share the status panel but use a different icon and text.
        when (uploadState) {
            is UploadState.UploadStateIdle -> showLoading()
            is UploadState.UploadStateSuccess -> showApproved()
            is UploadState.UploadStateUploading -> showProcessing()
            is UploadState.UploadStateFailed -> showError(uploadState)
        }
    }

    /**
     * Hides every other panel, so a return to idle from error or success looks like a fresh
     * screen. The go-back button appears only when the view model reports a secondary exit.
     */
    private fun showLoading() {
        binding.statusViews.hide()
        binding.errorViews.hide()
        binding.errorListView.hide()
        binding.militaryExemptionButton.hide()
        binding.loadingView.root.hide()
        show(binding.emptyViews)
        binding.goBackButton.showIf(viewModel.hasSecondaryExit())
        binding.title.setText(viewModel.config.docIdentifier.displayName)
        binding.body.setText(viewModel.config.documentInstructions)
        binding.scrollContainer.allowScroll = true
    }

    /**
     * Only adds the loading overlay and locks scrolling, so the panels underneath stay as they
     * were.
     */
    private fun showProcessing() {
        show(binding.loadingView.root)
        binding.scrollContainer.allowScroll = false
    }

    private fun showError(uploadState: UploadState.UploadStateFailed) {
        binding.emptyViews.hide()
        binding.goBackButton.hide()
        binding.loadingView.root.hide()

        binding.statusIconView.setImageResource(R.drawable.upload_error_icon)
        binding.statusTextView.setText(R.string.please_try_again)
        show(binding.statusViews)
        show(binding.errorViews)

        // The list is hidden when errors is empty, but it still receives the empty data on the
        // next line.
        binding.errorListView.showIf(uploadState.errors.isNotEmpty())

        binding.errorListView.setData(uploadState.errors)
        // Offered only on failure, and only when the view model's canGoBack allows it.
        binding.militaryExemptionButton.showIf(viewModel.canGoBack())
        binding.scrollContainer.allowScroll = true
    }

    private fun showApproved() {
        binding.errorViews.hide()
        binding.errorListView.hide()
        binding.emptyViews.hide()
        binding.militaryExemptionButton.hide()

        binding.loadingView.root.hide()

        binding.statusIconView.setImageResource(R.drawable.circle_step_complete)
        binding.statusTextView.setText(R.string.upload_document_screen_approved)
        show(binding.statusViews)
        // Unlike idle, this state shows the go-back button regardless of hasSecondaryExit.
        show(binding.goBackButton)
        binding.scrollContainer.allowScroll = true
    }

    /**
     * Parcelable so it can travel in an Intent. The view model exposes it as config, and the idle
     * panel reads its title and instructions from there.
     */
    @Parcelize
    class Config(
        val docIdentifier: DocumentIdentifier,
        val documentInstructions: String,
        val accountStage: AccountStage,
        val secondaryExitButtonType: SecondaryExitButtonType,
        val secondaryActionButtonType: SecondaryActionButtonType,
    ) : Parcelable

    companion object
}
