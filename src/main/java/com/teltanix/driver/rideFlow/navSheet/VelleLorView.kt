/*
 * Shows the nav sheet header by copying a UiModel into the inflated layout: both texts, the
 * stacked rider image, the ETA shimmer state and the theme colors. The action button forwards
 * clicks to whichever listener setListener last stored; while none is stored, clicks do nothing.
 */
package com.teltanix.driver.rideFlow.navSheet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.binding.ViewVelleLorBinding
import app.extensions2.getColorCompat

import com.teltanix.driver.R

import extensions.setShimmerLoading

import us.cylevik.common.model.ColorTheme
import us.cylevik.common.view.garmeRexViews.StackedUserImageView

/**
 * Header of the nav sheet: rider count, ETA (shimmering until it is known), the riders' stacked
 * images and an action button reported to listener.
 */
class VelleLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view during construction, so setData and the click handler can
     * use the child views directly.
     */
    private val binding = ViewVelleLorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The lambda reads listener only when a click happens, so a listener set after
        // construction is still used.
        binding.headerActionButton.setOnClickListener { listener?.onHeaderActionClick() }
    }

    fun setListener(listener: NavSheetHeaderListener?) {
        this.listener = listener
    }

    fun setData(data: UiModel) = with(binding) {
        riderCountText.text = data.riderCountText
        etaText.text = data.etaText
        riderImageView.setData(data.riderImage)
        // Negated because the model says when to stop, while setShimmerLoading takes whether to
        // shimmer: stopShimmerLoading false gives setShimmerLoading(true).
        etaShimmer.setShimmerLoading(!data.stopShimmerLoading)
        applyTheme(data.theme)
    }

    private fun applyTheme(theme: ColorTheme) = with(binding) {
        // Only LIGHT and DARK set colors; any other theme leaves both texts with the colors they
        // already had.
        when (theme) {
            ColorTheme.LIGHT -> {
                riderCountText.setTextColor(context.getColorCompat(R.color.mine_shaft))
                etaText.setTextColor(context.getColorCompat(R.color.mine_shaft_light))
            }
            ColorTheme.DARK -> {
                riderCountText.setTextColor(Color.WHITE)
                etaText.setTextColor(context.getColorCompat(R.color.blue_anakiwa))
            }
            else -> {}
        }
    }

    /**
     * Strings are shown exactly as given; the ETA shimmer runs until stopShimmerLoading is true.
     */
    data class UiModel(
        val riderCountText: String,
        val etaText: String,
        val riderImage: StackedUserImageView.UiModel,
        val stopShimmerLoading: Boolean,
        val theme: ColorTheme
    )

    interface NavSheetHeaderListener {
        fun onHeaderActionClick()
    }

    /**
     * Null until setListener is called; passing null later detaches the current listener.
     */
    private var listener: NavSheetHeaderListener? = null
}
