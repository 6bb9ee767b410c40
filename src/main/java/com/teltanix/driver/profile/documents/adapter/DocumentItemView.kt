/*
 * Renders one document row with the name, an optional description, the expiration text, an
 * optional status icon and one status-specific element: an approved icon, an in-review label, or a
 * tinted upload button. setData only ever shows optional views, so reset must run before it when a
 * view is reused, or earlier elements stay visible. Tapping the upload button calls the row's own
 * click via callOnClick, so the row's click handler receives upload taps as well.
 */
package com.teltanix.driver.profile.documents.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.DocumentItemBinding
import documents.DocumentSectionItem
import app.documents6.DocumentStatus
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show
import us.cylevik.common.contract.BindableView

internal class DocumentItemView : FrameLayout, BindableView<DocumentSectionItem> {

    // Background color constant
    private val backgroundExpiredColor: Int by lazyContextColor(R.color.red_pippin)

    // Text color constant
    private val textExpiredColor: Int by lazyContextColor(R.color.red_orange)

    // Background color constant
    private val backgroundExpiringSoonColor: Int by lazyContextColor(R.color.yellow_serenade)

    // Text color constant
    private val textExpiringSoonColor: Int by lazyContextColor(R.color.brown_carnaby)

    // View binding
    private val binding: DocumentItemBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = DocumentItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Set click listeners
        binding.uploadButton.setOnClickListener { callOnClick() }
    }

    /**
     * The when covers all four statuses. Expiring-soon and expired both show the separator and
     * upload button and differ only in tint and text color.
     */
    private fun applyStatus(status: DocumentStatus) {
        // Set optional (button and icon) layout based on status
        when (status) {
            DocumentStatus.UP_TO_DATE -> binding.approvedIcon.show()
            DocumentStatus.IN_REVIEW -> binding.inReviewLabel.show()
            DocumentStatus.EXPIRING_SOON -> {
                binding.buttonSeparator.show()
                binding.uploadButton.show()

                // Set button style
                binding.uploadButton.backgroundTintList =
                    ColorStateList.valueOf(backgroundExpiringSoonColor)
                binding.uploadButton.setTextColor(textExpiringSoonColor)
            }
            DocumentStatus.EXPIRED -> {
                binding.buttonSeparator.show()
                binding.uploadButton.show()

                // Set button style
                binding.uploadButton.backgroundTintList =
                    ColorStateList.valueOf(backgroundExpiredColor)
                binding.uploadButton.setTextColor(textExpiredColor)
            }
        }
    }

    /**
     * The name and expiration text are not hidden here because setData always overwrites them.
     */
    override fun reset() {
        // Hide all layout objects
        binding.statusIcon.hide()
        binding.description.hide()
        binding.buttonSeparator.hide()
        binding.uploadButton.hide()
        binding.approvedIcon.hide()
        binding.inReviewLabel.hide()
    }

    override fun setData(data: DocumentSectionItem?) {
        // Check required objects
        if (data == null) return
        // Rows without a document keep whatever was bound before.
        val document = data.document ?: return

        // Display item layout
        binding.documentName.text = document.documentName

        // Set document description layout, if available
        document.documentDescription?.let {
            binding.description.text = it
            binding.description.show()
        }

        // Set expiration text
        binding.expirationText.text = document.expirationDescription

        // Set document status icon, if available
        document.statusIconResId?.let {
            binding.statusIcon.setImageResource(it)
            binding.statusIcon.show()
        }

        // Set optional layout
        applyStatus(data.status)
    }
}
