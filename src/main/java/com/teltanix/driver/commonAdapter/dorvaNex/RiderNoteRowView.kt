/*
 * Non-clickable row that shows one RiderNoteModel: a header, an optional subheader and the notes
 * text. The color of the notes text marks whether real notes or placeholder text are shown.
 * Calling setData with null leaves the row unchanged.
 */
package com.teltanix.driver.commonAdapter.dorvaNex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RiderNoteRowBinding
import app.extensions2.lazyContextColor
import app.extensions2.showIf
import com.teltanix.driver.R
import us.cylevik.common.contract.BindableView

class RiderNoteRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RiderNoteModel> {

    private val binding = RiderNoteRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Colors are resolved from the context on first use.
     */
    private val colorDefault by lazyContextColor(R.color.mine_shaft)
    private val colorEmpty by lazyContextColor(R.color.grey_dove)

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun isItemClickable(): Boolean = false

    override fun setData(data: RiderNoteModel?) {
        if (data == null) return

        binding.header.text = data.header
        binding.subHeader.text = data.subHeader.orEmpty()

        // A null or blank subheader leaves the text empty and hides the view.
        binding.subHeader.showIf(!data.subHeader.isNullOrBlank())
        // With no background resource, the container keeps whatever background it already had.
        data.backgroundDrawable?.let { binding.container.setBackgroundResource(it) }

        when (val state = data.notes) {
            is NotesState.Empty -> {
                binding.notes.text = state.text
                // Placeholder text is drawn in the muted color so it reads differently from real
                // notes.
                binding.notes.setTextColor(colorEmpty)
            }
            is NotesState.Notes -> {
                binding.notes.text = state.text
                binding.notes.setTextColor(colorDefault)
            }
        }
    }
}
