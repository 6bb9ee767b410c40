/*
 * Shows an upload error as a title and body, both taken from the DocumentUploadError passed to
 * setData and set on views inflated once into this frame.
 */
package com.teltanix.driver.signUp.documents.documentUpload.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ErrorMessageBinding
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError
import us.cylevik.common.contract.BindableView

class ErrorMessageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), BindableView<DocumentUploadError> {

    private val binding = ErrorMessageBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(e: DocumentUploadError?) {
        // Null input returns early, so the view keeps whatever error it showed before.
        e ?: return
        binding.title.setText(e.title)
        binding.body.setText(e.message)
    }
}
