/*
 * Renders a non-clickable section header row that shows the section description and its item
 * count. The count appears as a badge whose background drawable depends on the section status.
 * reset hides the badge so a reused view does not keep the previous row's badge. setData shows the
 * badge again only when the status has a background.
 */
package com.teltanix.driver.profile.documents.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.DocumentHeaderItemBinding
import documents.DocumentSectionItem
import app.documents6.DocumentStatus
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView

internal class DocumentHeaderItemView : FrameLayout, BindableView<DocumentSectionItem> {

    // View binding
    private val binding: DocumentHeaderItemBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = DocumentHeaderItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Up-to-date sections get no background, so their count badge stays hidden after reset.
     */
    private fun getStatusBackground(status: DocumentStatus): Int? {
        return when (status) {
            DocumentStatus.UP_TO_DATE -> null
            DocumentStatus.IN_REVIEW -> R.drawable.solid_rectangle_rounded_grey_dove_13
            DocumentStatus.EXPIRING_SOON -> R.drawable.solid_rectangle_rounded_orange_peel_13
            DocumentStatus.EXPIRED -> R.drawable.solid_rectangle_rounded_red_orange_13
        }
    }

    override fun reset() {
        // Hide all layout objects
        binding.count.hide()
    }

    override fun setData(data: DocumentSectionItem?) {
        // Check required objects
        if (data == null) return
        // A null item, or an item without a header, leaves the current texts untouched.
        val header = data.header ?: return

        // Display header layout
        binding.header.text = header.description
        binding.count.text = header.count.toString()
        getStatusBackground(data.status)?.let {
            binding.count.setBackgroundResource(it)
            binding.count.show()
        }
    }

    override fun isItemClickable() = false
}
