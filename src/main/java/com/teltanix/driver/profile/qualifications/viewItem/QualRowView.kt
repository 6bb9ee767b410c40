/*
 * Shows one qualification as a full-width row. The row inflates its binding straight into this
 * FrameLayout, and setData copies only the item's long name into the text view; the short name is
 * never displayed.
 */
package com.teltanix.driver.profile.qualifications.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.QualRowBinding
import com.teltanix.driver.profile.qualifications.model.QualItem
import us.cylevik.common.contract.BindableView

class QualRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<QualItem> {

    private val binding: QualRowBinding = QualRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set here so the row fills the parent's width and wraps its height even when it is added
        // in code without layout params.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: QualItem?) {
        // A null item clears the label, because the safe call yields null text.
        binding.qualName.text = data?.qualnameLong
    }

    /**
     * Qualification rows never react to taps, whatever data was set.
     */
    override fun isItemClickable() = false

}
