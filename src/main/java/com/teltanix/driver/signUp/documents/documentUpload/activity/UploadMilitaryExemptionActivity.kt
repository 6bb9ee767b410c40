/*
 * Runs the screen for uploading a military exemption document. A file picked through handleAction,
 * or a press of the send button, leads to viewModel.uploadFile(). The view model's LiveData then
 * updates the upload view and hides any earlier error text. onLoading and onErrorMessage switch
 * the buttons off and back on around a request. The activity finishes with RESULT_OK when
 * onCannotProcess is called, and with RESULT_CANCELED from the cancel button.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MilitaryExemptionUploadBinding
import app.extensions2.expandTouchArea
import app.extensions2.hide
import app.extensions2.lazyString
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import app.signup.documents4.UploadDocumentModel
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadMilitaryExemptionViewModel

@AndroidEntryPoint
class UploadMilitaryExemptionActivity : Hilt_UploadMilitaryExemptionActivity<UploadMilitaryExemptionViewModel>() {

    companion object {
        /**
         * The intent has no extras, so the view model gets nothing from the caller.
         */
        fun createIntent(context: Context) = Intent(context, UploadMilitaryExemptionActivity::class.java)
    }

    override fun createViewModel() = ViewModelProvider(this).get(UploadMilitaryExemptionViewModel::class.java)

    override fun getDocumentTypeLabel(): String = getString(R.string.request_exemption)

    /**
     * The binding is inflated on first access. NONE skips locking because the binding is only read
     * from lifecycle callbacks and click listeners, which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MilitaryExemptionUploadBinding.inflate(layoutInflater)
    }

    private fun bindClickListeners() {
        // The touch area is widened by touchAreaSize() so the upload view is easier to tap.
        binding.uploadView.expandTouchArea(touchAreaSize())
        binding.uploadView.setOnClickListener { handleAction() }
        binding.sendButton.setOnClickListener { viewModel.uploadFile() }
        // RESULT_CANCELED lets the caller tell this exit apart from the RESULT_OK finish in
        // onCannotProcess.
        binding.cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * While loading, both buttons are disabled, so a second upload or a cancel cannot start
     * mid-request. onErrorMessage passes false to re-enable them.
     */
    private fun setLoading(b: Boolean) {
        binding.sendProgressIndicator.showIf(b)
        binding.sendButton.isEnabled = !b
        binding.cancelButton.isEnabled = !b
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.fileNameLiveData.observe(this) {
            binding.uploadView.setFile(it)
            binding.errorText.hide()
        }

        viewModel.previewLiveData.observe(this) {
            binding.uploadView.setImage(it)
            binding.errorText.hide()
        }

        // Only true resets the view to its empty state; false keeps the current file or preview.
        viewModel.clearedLiveData.observe(this) {
            if (it) binding.uploadView.showEmptyState()
        }
    }

    /**
     * The upload view is marked as failed and the message stays visible until a new file name or
     * preview arrives and hides it.
     */
    override fun onErrorMessage(message: String) {
        binding.uploadView.setError(true)
        binding.errorText.text = message
        binding.errorText.show()
        setLoading(false)
    }

    override fun onLoading() {
        super.onLoading()
        setLoading(true)
    }

    override fun onActivityResultReceived(result: ActivityResult) {
        super.onActivityResultReceived(result)

        // Only a successful pick starts the upload; a cancelled pick leaves the screen as it was.
        if (result.resultCode == RESULT_OK) {
            viewModel.uploadFile()
        }
    }

    /**
     * The model is ignored here: any such outcome closes the screen as a success.
     */
    override fun onCannotProcess(uploadDocumentModel: UploadDocumentModel) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the click listeners are bound so the listeners go on the
        // attached views.
        setContentView(binding.root)

        setupToolbar(binding.toolbar.root, true, true)

        bindClickListeners()
    }
}
