/*
 * Renders one sort choice as a full-width row. `setData` writes the option's title, shows the
 * description only when one is present, and marks the selected option by swapping the title
 * between bold and regular typefaces that are loaded once at construction. `hideDescription` lets
 * callers collapse the description view.
 */
package com.teltanix.driver.marketplace.ui.filterSettings.sort.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SortOptionBinding
import fonts.loadBoldTypeface
import fonts.loadRegularTypeface
import us.cylevik.common.contract.BindableView as DataView
import sortoption.SortOption
import app.extensions2.hide
import app.extensions2.show

class SortOptionRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attrs, defaultStyle), DataView<SortOption> {

    private val binding = SortOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // takes its content's height.
        setLayoutParams(LayoutParams(-1, -2))
    }

    // Typefaces are loaded once here and reused by setData
    private val boldTypeface = context.loadBoldTypeface()
    private val regularTypeface = context.loadRegularTypeface()

    override fun setData(data: SortOption?) {
        // A null option leaves the row as it was.
        data?.run {
            binding.title.text = title
            // With no description, the view keeps its earlier text and visibility.
            description?.let { description ->
                binding.description.text = description
                binding.description.show()
            }
            binding.title.typeface = if (isSelected) boldTypeface else regularTypeface
        }
    }

    override fun isExpandable() = super.isExpandable()
    override fun hideDescription() {
        binding.description.hide()
    }
}
