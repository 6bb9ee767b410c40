/*
 * Shows upload status for a single-file document whose type arrives as a SingleFileDocument extra.
 * onCreate validates that extra and then calls handleAction right away. onLoading hides every
 * group and shows the loading view. When the view model reports a result through onCannotProcess,
 * the content comes back and model.state picks an approved, rejected or in-review layout. Each
 * layout moves the upload view's top constraint with setErrorAnchor below the subtitle, the status
 * text or the errors view. Any later error brings the content back and shows a dialog.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UploadSingleFileDocumentBinding
import app.extensions2.colorSubstring
import app.extensions2.expandTouchArea
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError
import us.cylevik.client.util.TaggedLogger
import app.signup.documents4.UploadDocumentModel
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.SingleFileDocument
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadSingleFileDocumentViewModel
import com.teltanix.driver.signUp.state.DocumentState
import java.io.Serializable

@AndroidEntryPoint
class UploadSingleFileDocumentActivity : Hilt_UploadSingleFileDocumentActivity<UploadSingleFileDocumentViewModel>() {

    companion object {
        /**
         * The extra key must match the one read in onCreate, or bindDocument gets null and shows
         * the invalid-type dialog.
         */
        fun createIntent(context: Context, documentType: SingleFileDocument) = Intent(context, UploadSingleFileDocumentActivity::class.java).apply {
            putExtra("Document type", documentType)
        }
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        UploadSingleFileDocumentBinding.inflate(layoutInflater)
    }

    /**
     * This is read from the view model's documentType2, so it is only usable after bindDocument
     * has called setDocumentType.
     */
    private val documentTitle: String
        get() = getString(viewModel.documentType2.documentName)

    override fun createViewModel() = ViewModelProvider(this).get(UploadSingleFileDocumentViewModel::class.java)

    /**
     * Both optional groups are hidden and the upload view is placed back directly under the
     * subtitle.
     */
    private fun resetToMainLayout() {
        binding.errorsViewGroup.hide()
        binding.statusViewGroup.hide()

        setErrorAnchor(binding.subTitle.id)
    }

    /**
     * Approved puts the upload view under the status text and shows only the main button. It also
     * reports mainDocumentType to the view model.
     */
    private fun showApprovedState() {
        resetToMainLayout()
        setStatusIcon(R.drawable.circle_step_complete)
        setStatusText(R.string.upload_document_screen_approved)
        setErrorAnchor(binding.statusTextView.id)
        setButtonsVisible(retry = false)
        viewModel.onDocumentTypeSelected(viewModel.documentType2.mainDocumentType)
    }

    /**
     * Dismissing the dialog finishes the activity, since no screen can be shown without a valid
     * document type.
     */
    private fun showInvalidDocumentDialog() {
        GenericDialog(this)
                .withModel(
                        DialogModel(
                                headerText = getString(R.string.error_try_again),
                                actionButtonText = getString(R.string.ok),
                                bodyText = "Invalid or missing document type"
                        )
                )
                .withListener(object : DialogListener {
                    override fun onDismiss() {
                        super.onDismiss()
                        finish()
                    }
                }).show()
    }

    /**
     * The anchor moves to the errors view through showErrorsState. Retry buttonsGroup replace the main
     * button.
     */
    private fun showRejectedState(errors: List<DocumentUploadError>) {
        setStatusIcon(R.drawable.upload_error_icon)
        setStatusText(R.string.upload_document_screen_error)
        binding.errorsView.setData(errors.toMutableList())
        showErrorsState()
        setButtonsVisible(retry = true)
        viewModel.onDocumentErrors(viewModel.documentType2.mainDocumentType, errors)
    }

    /**
     * In review just tells the view model the title and falls back to the main layout with status
     * and errors hidden.
     */
    private fun showInReviewState() {
        viewModel.onDocumentSelected(documentTitle)
        resetToMainLayout()
    }

    private fun bindClickListeners() {
        binding.uploadView.setOnClickListener { handleAction() }
        binding.helpCircle.setOnClickListener { showUploadHelpDialog() }
        binding.helpCircle.expandTouchArea(touchAreaSize())
        // The main button and skipToNextButton both clear the document; choosePhotoAgainButton
        // reopens the picker.
        binding.mainButton.setOnClickListener { viewModel.onDocumentCleared() }
        binding.choosePhotoAgainButton.setOnClickListener { handleAction() }

        // Request review asks the view model to refresh the state for this title.
        binding.requestReviewButton.setOnClickListener { viewModel.refreshDocumentState(documentTitle) }
        binding.skipToNextButton.setOnClickListener { viewModel.onDocumentCleared() }

        binding.contactSupport.setOnClickListener { viewModel.submitContactSupport(documentTitle) }
    }

    /**
     * A null or non-SingleFileDocument value shows the dialog and binds no click listeners.
     * onCreate still calls handleAction after this.
     */
    private fun bindDocument(documentToDisplay: Serializable?) {
        if (documentToDisplay !is SingleFileDocument) {
            TaggedLogger.logDebug("Invalid or missing document type")
            showInvalidDocumentDialog()
        } else {
            viewModel.setDocumentType(documentToDisplay)
            val documentName = getString(documentToDisplay.documentName)

            binding.toolbarBinding.toolbarTitle.text = documentName
            binding.screenTitle.text = documentName

            binding.subTitle.text = getString(R.string.upload_single_file_document_instructions, documentName)
            binding.contactSupport.colorSubstring(blueColorValue, supportContactText)

            bindClickListeners()
        }
    }

    /**
     * The cast requires uploadView's layout params to be ConstraintLayout.LayoutParams, or it
     * throws ClassCastException.
     */
    private fun setErrorAnchor(@IdRes viewId: Int) {
        (binding.uploadView.layoutParams as ConstraintLayout.LayoutParams).topToBottom = viewId
    }

    /**
     * With retry true, request review and choose-again are shown and the main button is hidden;
     * false does the reverse.
     */
    private fun setButtonsVisible(retry: Boolean) {
        binding.requestReviewButton.showIf(retry)
        binding.choosePhotoAgainButton.showIf(retry)

        binding.mainButton.showIf(!retry)
    }

    private fun showErrorsState() {
        binding.errorsViewGroup.show()

        setErrorAnchor(binding.errorsView.id)
    }

    private fun setStatusIcon(@DrawableRes resId: Int) {
        binding.statusIconView.setImageResource(resId)
        binding.statusIconView.show()
    }

    private fun setStatusText(@StringRes resId: Int) {
        binding.statusTextView.setText(resId)
        binding.statusTextView.show()
    }

    /**
     * Restores the content for a fresh pick: errors go, the anchor returns to the subtitle and the
     * buttons group stays hidden.
     */
    override fun clearPendingState() {
        super.clearPendingState()

        binding.contentViewsGroup.show()
        binding.errorsView.hide()

        resetToMainLayout()

        binding.buttonsGroup.hide()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.previewBitmapLiveData.observe(this) {
            binding.uploadView.setImage(it)
        }

        viewModel.fileName.observe(this) {
            binding.uploadView.setFile(it)
        }

        viewModel.clearedLiveData.observe(this) {
            if (it) binding.uploadView.showEmptyState()
        }
    }

    override fun getDocumentTypeLabel(): String = documentTitle

    /**
     * The content comes back and the message shows in a dialog, but the buttons group hidden by
     * onLoading stays hidden.
     */
    override fun onErrorMessage(message: String) {
        binding.contentViewsGroup.show()
        binding.loadingView.hide()
        showErrorDialog(message)
    }

    /**
     * Every group is hidden, and only onErrorMessage or onCannotProcess brings the content back.
     */
    override fun onLoading() {
        super.onLoading()

        binding.statusViewGroup.hide()
        binding.errorsViewGroup.hide()
        binding.contentViewsGroup.hide()
        binding.buttonsGroup.hide()
        binding.loadingView.show()
    }

    override fun onActivityResultReceived(result: ActivityResult) {
        super.onActivityResultReceived(result)

        // A successful pick clears the earlier status and errors; a cancelled pick changes nothing
        // here.
        if (result.resultCode == RESULT_OK) {
            clearPendingState()
        }
    }

    override fun onCannotProcess(model: UploadDocumentModel) {
        binding.contentViewsGroup.show()
        binding.instructionsGroup.hide()
        binding.loadingView.hide()

        // Each known state sets its own status, anchor and buttons; an unknown state leaves the
        // plain content without instructions.
        when (model.state) {
            DocumentState.REJECTED -> showRejectedState(model.errors)
            DocumentState.IN_REVIEW -> showInReviewState()
            DocumentState.APPROVED -> showApprovedState()
            else -> {
                // unknown state, do nothing
            }
        }

        // RESULT_OK is set for every state, unknown included, but the activity stays open.
        setResult(RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // handleAction runs on every creation, since savedInstanceState is not checked, and it
        // also runs after an invalid document type.
        bindDocument(intent.getSerializableExtra("Document type"))
        setupToolbar(binding.toolbarBinding.root, true, true)
        handleAction()
    }
}
