/*
 * A list row that shows one SortOption. setData writes the title, sets the description text and
 * shows it only when one is present, and draws the title bold when the option is selected and
 * regular otherwise. setData only ever shows the description and reset only hides it, so a reused
 * row must be reset before it is bound again. Otherwise a row without a description keeps the text
 * from its previous option.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SortOptionBinding
import app.assets.TypefaceProvider
import sortoption.SortOption
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show

class SortOptionRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), BindableView<SortOption> {

    private val binding: SortOptionBinding = SortOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both typefaces are loaded once per row, so each bind only swaps between them.
     */
    private var boldTypeface: Typeface? = TypefaceProvider.getCentraNo2Bold(context)
    private var regularTypeface: Typeface? = TypefaceProvider.getCentraNo2Book(context)

    override fun setData(data: SortOption?) {
        // A null option leaves the row exactly as it was.
        data ?: return
        binding.title.text = data.title
        // Nothing here hides the description, so an option without one relies on reset having
        // hidden it first.
        data.description?.run {
            binding.description.text = this
            binding.description.show()
        }
        val typeface = if (data.isSelected) boldTypeface else regularTypeface
        binding.title.typeface = typeface
    }

    override fun reset() {
        binding.description.hide()
    }
}
