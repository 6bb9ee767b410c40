/*
 * Renders one document's name and review status inside a frame, taking the text, text colour and
 * icon from the sealed state. Callers pass a state to setData, which writes the name and then
 * hands off to the in-review or rejected painter. Both painters overwrite the same description and
 * icon views, so the most recent call decides what is shown.
 */
package com.teltanix.driver.signUp.documents.contact.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.extensions2.lazyContextColor
import com.teltanix.driver.R
import app.binding.ViewDocumentStateBinding
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState

class DocumentStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewDocumentStateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Colours are resolved lazily from the view's context, on first use.
     */
    private val colorError by lazyContextColor(R.color.red_orange)
    private val colorInReview by lazyContextColor(R.color.grey_dove)

    private fun showInReview() {
        binding.documentStateDescription.setText(R.string.document_upload_in_review)
        binding.documentStateDescription.setTextColor(colorInReview)

        binding.stateIcon.setImageResource(R.drawable.circle_step_pending)
    }

    private fun showRejected(documentState: ContactSupportDocumentState.Rejected) {
        binding.documentStateDescription.text = documentState.errorMessage
        binding.documentStateDescription.setTextColor(colorError)

        binding.stateIcon.setImageResource(R.drawable.upload_error_icon)
    }

    fun setData(state: ContactSupportDocumentState) {
        binding.documentName.setText(state.documentName)

        // The when covers every subclass of the sealed class, so a new subclass needs a branch
        // here.
        when (state) {
            is ContactSupportDocumentState.InReview -> showInReview()
            is ContactSupportDocumentState.Rejected -> showRejected(state)
        }
    }
}
