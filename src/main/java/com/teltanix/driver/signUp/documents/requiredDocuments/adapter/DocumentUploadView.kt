/*
 * Shows one required document as a row: its name, an optional status icon and message, and one
 * view that depends on the status. The constructor that takes a click callback wires the upload
 * button to report the document type saved by the last setData call. setData only reveals views,
 * so reset must run first when a view is rebound to another model.
 */
package com.teltanix.driver.signUp.documents.requiredDocuments.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState
import app.binding.ViewDocumentUploadBinding
import app.documents.model.DocumentUploadModel
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView

class DocumentUploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<DocumentUploadModel> {

    /**
     * Set only in setData, so a click before the first setData throws because the property is
     * still uninitialized.
     */
    private lateinit var docType: DocumentTypeUi
    private val binding = ViewDocumentUploadBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, onClick: (DocumentTypeUi) -> Unit) : this(context) {
        binding.uploadButton.setOnClickListener {
            onClick(docType)
        }
    }

    private fun showUploadButton(@StringRes textRes: Int) {
        binding.uploadButton.setText(textRes)
        binding.uploadButton.show()
    }

    /**
     * Hides every optional view so that state from a previous model cannot carry over into the
     * next one.
     */
    override fun reset() {
        super.reset()
        binding.statusIcon.hide()
        binding.errorsText.hide()
        binding.inReviewText.hide()
        binding.uploadButton.hide()
        binding.approvedImage.hide()
    }

    override fun setData(model: DocumentUploadModel?) {
        // A null model leaves whatever was shown before untouched.
        if (model == null) return
        docType = model.document

        binding.documentName.setText(model.nameText)

        model.statusImage?.let {
            binding.statusIcon.setImageResource(it)
            binding.statusIcon.show()
        }

        if (model.message.isNotEmpty()) {
            binding.errorsText.text = model.message
            binding.errorsText.show()
        }
        // Only IN_REVIEW, REJECTED, NOT_UPLOADED and APPROVED show an extra view. REJECTED and
        // NOT_UPLOADED share the upload button, labelled with the model's button text.
        when (model.status) {
            DocumentState.IN_REVIEW -> {
                binding.inReviewText.show()
            }
            DocumentState.REJECTED,
            DocumentState.NOT_UPLOADED -> {
                showUploadButton(model.buttonText)
            }
            DocumentState.APPROVED -> {
                binding.approvedImage.show()
            }
            else -> {
                // no op
            }
        }
    }
}
