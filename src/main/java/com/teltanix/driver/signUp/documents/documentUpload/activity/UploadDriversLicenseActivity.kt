/*
 * Lets the user supply front and back images of a driver's license and then shows the result of
 * processing them. A click on either side's image or label records that side in the view model and
 * opens the upload-type dialog. The bitmaps, previews and sides LiveData then update the camera
 * view for the matching side. Base-class callbacks swap between loading, content, status and error
 * views. onCannotProcess picks an approved, in-review or rejected display from the document state,
 * and a military exemption flow runs through its own result launcher.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.UploadDriversLicenseBinding
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.documentUpload.view.ImageUploadCameraView
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadDriversLicenseViewModel
import com.teltanix.driver.signUp.state.DocumentState
import dagger.hilt.android.AndroidEntryPoint
import app.signup.documents4.LicenseSide
import app.signup.documents4.UploadDocumentModel
import app.extensions2.colorSubstring
import app.extensions2.expandTouchArea
import app.extensions2.hide
import app.extensions2.lazyString
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

@AndroidEntryPoint
class UploadDriversLicenseActivity :
    Hilt_UploadDriversLicenseActivity<UploadDriversLicenseViewModel>() {
    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, UploadDriversLicenseActivity::class.java)
    }

    private val binding: UploadDriversLicenseBinding by lazy(LazyThreadSafetyMode.NONE) {
        UploadDriversLicenseBinding.inflate(layoutInflater)
    }

    override fun getDocumentTypeLabel(): String = getString(R.string.drivers_license)

    /**
     * Created as a field initializer because result launchers must be registered before the
     * activity is started; results are passed to onMilitaryExemptionResult.
     */
    private val militaryExemptionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onMilitaryExemptionResult(it)
        }

    override fun createViewModel(): UploadDriversLicenseViewModel {
        return ViewModelProvider(this)[UploadDriversLicenseViewModel::class.java]
    }

    /**
     * Used as an expression, so the when must cover every LicenseSide value.
     */
    private fun getCameraView(side: LicenseSide): ImageUploadCameraView {
        return when (side) {
            LicenseSide.FRONT -> binding.frontImageUpload
            LicenseSide.BACK -> binding.backImageUpload
        }
    }

    /**
     * Undoes showErrorGroup by hiding both status groups and anchoring the front label under
     * extraEmptySpace instead of under militaryExemptionLink.
     */
    private fun resetStatusViews() {
        binding.errorsViewGroup.hide()
        binding.statusViewGroup.hide()
        setPreviewTopAnchor(binding.extraEmptySpace.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
        setupToolbar(binding.toolbar.root, true, true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission names its own side, so front and back images update independently on their
        // own camera views.
        viewModel.bitmaps.observe(this) {
            with(getCameraView(it.side)) {
                setImage(it.bitmap)
            }
        }

        viewModel.previews.observe(this) {
            with(getCameraView(it.side)) {
                setFile(it.name)
            }
        }

        // Every side in the emitted collection is put back to its empty state, for example both
        // FRONT and BACK after a reset.
        viewModel.sides.observe(this) {
            it.forEach { side ->
                with(getCameraView(side)) {
                    showEmptyState()
                }
            }
        }

    }

    /**
     * Content is restored and the spinner removed before the dialog opens, so an error never
     * leaves the screen stuck on loading.
     */
    override fun onErrorMessage(message: String) {
        binding.contentViews.show()
        binding.loadingView.hide()
        showErrorDialog(message)
    }

    /**
     * Among these views only loadingView stays visible; the status, content and button groups are
     * all hidden.
     */
    override fun onLoading() {
        super.onLoading()
        binding.statusViewGroup.hide()
        binding.contentViews.hide()
        binding.buttons.hide()
        resetStatusViews()
        binding.loadingView.show()
    }

    override fun onActivityResultReceived(result: ActivityResult) {
        super.onActivityResultReceived(result)
        // Only RESULT_OK asks the view model to upload; any other result code leaves the current
        // images as they are.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.uploadDocumentIfReady()
        }
    }

    override fun onCannotProcess(model: UploadDocumentModel) {
        binding.contentViews.show()
        binding.instructionsViews.hide()
        binding.loadingView.hide()

        // Any state other than these three shows no status, but RESULT_OK is still set below.
        when (model.state) {
            DocumentState.REJECTED -> showRejectedState(model.errors)
            DocumentState.IN_REVIEW -> showInReviewState()
            DocumentState.APPROVED -> showApprovedState()
            else -> Unit
        }

        setResult(RESULT_OK)
    }

    private fun showApprovedState() {
        // The status icon and text are set after the reset, so the approved state shows with the
        // preview anchored under extraEmptySpace.
        resetStatusViews()
        setStatusIcon(R.drawable.circle_step_complete)
        setStatusText(R.string.upload_document_screen_approved)
        // hide both
        setActionButtonsVisibility(false)
        viewModel.onDocumentTypeSelected(DocumentTypeUi.DRIVERS_LICENSE)
    }

    private fun onMilitaryExemptionResult(result: ActivityResult?) {
        // A null or non-OK result, such as a back press, changes nothing; OK marks this screen's
        // result as OK and clears the document.
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            viewModel.onDocumentCleared()
        }
    }

    /**
     * There is no reset here, so showErrorGroup leaves the preview anchored under the exemption
     * link. The errors are passed to the view model before onReset.
     */
    private fun showRejectedState(errors: List<DocumentUploadError>) {
        setStatusIcon(R.drawable.upload_error_icon)
        setStatusText(R.string.upload_document_screen_error)
        binding.errorsView.setData(errors.toMutableList())
        showErrorGroup()
        setActionButtonsVisibility(isError = true)
        viewModel.onDocumentErrors(DocumentTypeUi.DRIVERS_LICENSE, errors)
        viewModel.onReset()
    }

    private fun showInReviewState() {
        resetStatusViews()
        viewModel.onDocumentSelected(getDocumentTypeLabel())
    }

    private fun setupListeners() {
        binding.toolbar.toolbarTitle.text = getDocumentTypeLabel()

        // One listener serves all four views. A click on frontImageUpload or frontImageLabel
        // selects FRONT, and any other view, such as backImageLabel, selects BACK.
        val photoClickListener =
            OnClickListener { v: View ->
                val front =
                    listOf(
                        binding.frontImageUpload,
                        binding.frontImageLabel
                    )

                val side =
                    if (v in front) {
                        LicenseSide.FRONT
                    } else {
                        LicenseSide.BACK
                    }

                viewModel.setCurrentSide(side)
                showChooseUploadTypeDialog()
            }

        binding.frontImageUpload.setOnClickListener(photoClickListener)
        binding.frontImageLabel.setOnClickListener(photoClickListener)
        binding.backImageUpload.setOnClickListener(photoClickListener)
        binding.backImageLabel.setOnClickListener(photoClickListener)
        // The view model's side is advanced before the dialog opens, so the new choice applies to
        // the side after the current one.
        binding.choosePhotoAgainButton.setOnClickListener {
            viewModel.advanceSide()
            showChooseUploadTypeDialog()
        }

        binding.helpCircle.setOnClickListener {
            showUploadHelpDialog()
        }

        // standardMarginValue comes from the base class and enlarges the small help icon's
        // tappable area.
        binding.helpCircle.expandTouchArea(standardMarginValue)

        binding.mainButton.setOnClickListener {
            viewModel.onDocumentCleared()
        }

        // The request review button refreshes the document state by its label rather than
        // uploading again.
        binding.requestReviewButton.setOnClickListener { viewModel.refreshDocumentState(getDocumentTypeLabel()) }

        binding.skipToNextButton.setOnClickListener {
            viewModel.onDocumentCleared()
        }
        binding.militaryExemptionLink.setOnClickListener {
            val intent = UploadMilitaryExemptionActivity.createIntent(this)
            militaryExemptionLauncher.launch(intent)
        }

        with(binding.contactSupport) {
            // Only the supportContactText portion of the view's text is tinted with
            // blueColorValue.
            colorSubstring(blueColorValue, supportContactText)
            setOnClickListener {
                viewModel.submitContactSupport(getDocumentTypeLabel())
            }
        }
    }

    /**
     * This changes which view the front label sits below; the cast requires the label's parent to
     * be a ConstraintLayout.
     */
    private fun setPreviewTopAnchor(id: Int) {
        (binding.frontImageLabel.layoutParams as ConstraintLayout.LayoutParams).topToBottom = id
    }

    /**
     * With isError true, request review and choose again are shown and the main button is hidden;
     * with false, only the main button shows.
     */
    private fun setActionButtonsVisibility(isError: Boolean) {
        binding.requestReviewButton.showIf(isError)
        binding.choosePhotoAgainButton.showIf(isError)
        binding.mainButton.showIf(isError.not())
    }

    private fun showErrorGroup() {
        binding.errorsViewGroup.show()
        setPreviewTopAnchor(binding.militaryExemptionLink.id)
    }

    private fun setStatusIcon(@DrawableRes icon: Int) {
        binding.statusIconView.setImageResource(icon)
        binding.statusIconView.show()
    }

    private fun setStatusText(@StringRes text: Int) {
        binding.statusTextView.setText(text)
        binding.statusTextView.show()
    }

    /**
     * Content is shown again while the error list, status groups and buttons are hidden, and the
     * preview anchor is reset to extraEmptySpace.
     */
    override fun clearPendingState() {
        super.clearPendingState()
        binding.contentViews.show()
        binding.errorsView.hide()
        resetStatusViews()
        binding.buttons.hide()
    }
}
