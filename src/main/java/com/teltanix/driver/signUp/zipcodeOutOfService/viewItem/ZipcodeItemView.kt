/*
 * Shows a two-line zip code row by inflating its layout straight into this frame, then copying the
 * model's first and second lines into the header and sub-header on each setData call.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ZipcodeItemBinding
import app.map.ZipcodeItemUiModel
import us.cylevik.common.contract.BindableView

class ZipcodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ZipcodeItemUiModel> {

    private val binding: ZipcodeItemBinding =
        ZipcodeItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the parent's width while wrapping height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null model leaves both text views empty rather than keeping old text.
     */
    override fun setData(data: ZipcodeItemUiModel?) {
        binding.header.text = data?.firstLine
        binding.subHeader.text = data?.secondLine
    }
}
