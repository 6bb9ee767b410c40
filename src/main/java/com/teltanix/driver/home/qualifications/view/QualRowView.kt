/*
 * Renders one QualItem as a list row, with the short name in qualBadge and the long name in
 * qualName. The binding is inflated into this view when it is constructed. The row fills the
 * parent's width, reports itself as not clickable, and clears both texts when it is given null
 * data.
 */
package com.teltanix.driver.home.qualifications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.home.qualifications.model.QualItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.QualRowBinding as QualRowViewBinding
class QualRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), DataView<QualItem> {

    private val binding = QualRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun isItemClickable(): Boolean {
        return false
    }

    override fun setData(data: QualItem?) {
        binding.qualBadge.text = data?.qualNameShort
        binding.qualName.text = data?.qualnameLong
    }
}
