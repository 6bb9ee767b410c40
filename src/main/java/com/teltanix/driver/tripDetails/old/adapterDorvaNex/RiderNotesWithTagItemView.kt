/*
 * Displays one rider note row (name, description, note text and an optional tag list) and fills it
 * from RiderNoteData through the BindableView contract. The tag container is shown by setData and
 * hidden only by reset, so a recycled view depends on reset running before each setData to drop
 * tags left from a previous row.
 */
package com.teltanix.driver.tripDetails.old.adapterDorvaNex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewRiderNotesWithTagItemBinding
import app.extensions2.hide
import app.extensions2.show
import app.vellaren.RiderNoteData
import us.cylevik.common.contract.BindableView

class RiderNotesWithTagItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), BindableView<RiderNoteData> {

    private val binding = ViewRiderNotesWithTagItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only the tags are cleared here, because every non-null setData overwrites all three text
     * fields anyway.
     */
    override fun reset() {
        binding.tagContainer.hide()
    }

    override fun setData(data: RiderNoteData?) {
        // For null data the view keeps whatever text it last showed.
        if (data != null) {
            binding.riderName.text = data.name
            binding.riderDescription.text = data.description
            binding.dorvaNex.text = data.notes
            // A null tag list leaves the container in whatever state reset left it, normally
            // hidden.
            data.tags?.let {
                binding.tagContainer.show()
                binding.tagContainer.setTags(it)
            }
        }
    }

    override fun isItemClickable(): Boolean = false
}
