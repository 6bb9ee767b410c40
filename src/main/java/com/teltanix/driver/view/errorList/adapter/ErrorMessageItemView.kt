/*
 * Binds an ErrorMessageItem to a row, setting the title and body text and choosing the see-more
 * group and arrow angle from the item's state. reset hides the see-more group so the view can be
 * reused.
 */
package com.teltanix.driver.view.errorList.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ErrorMessageItemBinding
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView

class ErrorMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ErrorMessageItem> {
    private val binding = ErrorMessageItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both visible states set the arrow angle explicitly (0 collapsed, 90 expanded), so a reused
     * view never keeps an earlier rotation.
     */
    private fun applyExpandState(state: ErrorMessageItem.ItemState) {
        when (state) {
            ErrorMessageItem.ItemState.NONE -> {
                binding.seeMoreViews.hide()
            }
            ErrorMessageItem.ItemState.COLLAPSED -> {
                binding.seeMoreViews.show()
                binding.arrowImage.rotation = 0F
            }
            ErrorMessageItem.ItemState.EXPANDED -> {
                binding.seeMoreViews.show()
                binding.arrowImage.rotation = 90F
            }
        }
    }

    /**
     * A null item leaves the previous text and state in place.
     */
    override fun setData(data: ErrorMessageItem?) {
        data?.let {
            binding.title.text = it.title
            binding.body.text = it.message
            applyExpandState(it.state)
        }
    }

    /**
     * Only the see-more views are reset; title and body keep their old text until the next
     * setData.
     */
    override fun reset() {
        applyExpandState(ErrorMessageItem.ItemState.NONE)
    }
}
