/*
 * Lets the user pick one document file or image and send it, while the view model holds all
 * selection and upload state. A picker result goes to the view model, which answers through
 * LiveData: error text, a busy flag, the selected file state for the upload view, and whether
 * sending is allowed. Tapping the upload view opens the picker, the send button calls submit, and
 * cancel closes the screen.
 */
package com.teltanix.driver.documentUpload.militaryExemption

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityMilitaryExemptionUploadBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.common.helper.FileSelectionHelper

@AndroidEntryPoint
class MilitaryExemptionUploadActivity : Hilt_MilitaryExemptionUploadActivity<MilitaryExemptionUploadViewModel>() {

  /**
   * Inflated on first access. onCreate reaches it through setContentView, so the views exist
   * before the toolbar and listeners are set up.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMilitaryExemptionUploadBinding.inflate(layoutInflater) }
  private val fileSelectionHelper = FileSelectionHelper(
    activity = this,
    properties = FileSelectionHelper.SelectionOptions(
      fileTypes = FileSelectionHelper.SelectionType.values()
    )
  )

  override fun createViewModel(): MilitaryExemptionUploadViewModel =
    ViewModelProvider(this).get(MilitaryExemptionUploadViewModel::class.java)

  override fun observeViewModel() {
    super.observeViewModel()
    fileSelectionHelper.result.observe(this) { selection ->
      viewModel.onFileSelected(selection)
      // Runs after onFileSelected has taken the new selection, so an error message from an earlier
      // attempt is hidden.
      binding.errorText.hide()
    }
    viewModel.errorText.observe(this) { text ->
      binding.errorText.text = text
      binding.errorText.show()
    }
    viewModel.busy2.observe(this) { isBusy ->
      updateUploadingUi(isBusy)
    }
    viewModel.selectedFile.observe(this) {
      binding.uploadView.setState(it)
    }
    viewModel.canSubmit.observe(this) {
      binding.sendButton.isEnabled = it
    }
  }

  private fun updateUploadingUi(uploading: Boolean) {
    binding.sendProgressIndicator.showIf(uploading)
    // Send, cancel and the picker are all locked while busy, so no second submit or new selection
    // can start during an upload.
    binding.sendButton.isEnabled = !uploading
    binding.cancelButton.isEnabled = !uploading
    binding.uploadView.isEnabled = !uploading
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupToolbar(binding.militaryExemptionToolbar)
    bindClickListeners()
  }

  private fun bindClickListeners() {
    with(binding) {
      uploadView.setOnClickListener { onSelectFileClick() }
      sendButton.setOnClickListener { onSubmitClick() }
      cancelButton.setOnClickListener { onCloseClick() }
    }
  }

  private fun onCloseClick() = finish()

  private fun onSelectFileClick() {
    fileSelectionHelper.show()
  }

  private fun onSubmitClick() {
    viewModel.submit()
  }

}
