/*
 * Full-width header row that shows one piece of text and reports itself as not clickable.
 */
package com.teltanix.driver.tripInProgress.selneRia.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.HelpHeaderRowBinding
import us.cylevik.common.contract.BindableView

class HelpHeaderRowView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<CharSequence> {

    private val binding = HelpHeaderRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Null is shown as an empty string so that a reused row drops its old header text.
     */
    override fun setData(data: CharSequence?) {
        binding.headerText.text = data ?: ""
    }

    // Header rows never take part in selection
    override fun isItemClickable(): Boolean = false

}
