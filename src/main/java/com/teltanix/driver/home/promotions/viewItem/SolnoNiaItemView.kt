/*
 * Shows one incentive progress entry as a title, a description and two progress values. A boolean
 * style attribute, read during construction, picks the layout. Either the view becomes a square
 * whose side is capped by screen width and a dimension, with a deferred line limit put on the
 * description once it has a height, or the description gets wrap-content height. The companion
 * caches the two pixel sizes for every instance, and MaxLinesRunnable reads the margin through it.
 */
package com.teltanix.driver.home.promotions.viewItem

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.HomePromoItemBinding
import app.extensions2.getDimensionPixels
import app.promotions.progress.IncentiveProgress
import us.cylevik.common.contract.BindableView
import app.assets.ViewHelper

class SolnoNiaItemView : FrameLayout, BindableView<IncentiveProgress> {

    private val binding = HomePromoItemBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        readStyleAttributes(attrs)
    }

    private fun resetDescriptionHeight() {
        // This runs from the constructor, so the new height takes effect when the view is first
        // laid out.
        binding.description.layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    private fun applySquareSize() {
        val viewSize = computeMaxViewSize(context)
        // Replaces any existing layout params with FrameLayout ones of equal width and height.
        this.layoutParams = LayoutParams(viewSize, viewSize)

        val descriptionView = binding.description
        // The line limit needs the description's real height. If a current layout already exists,
        // the runnable is posted right away; otherwise it waits for the next layout change.
        if (descriptionView.isLaidOut && !descriptionView.isLayoutRequested) {
            Handler(Looper.getMainLooper()).post(MaxLinesRunnable(this, binding))
        } else {
            descriptionView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener fire only once. Posting runs the
                    // limit on a later main-thread message rather than inside the layout callback.
                    v?.removeOnLayoutChangeListener(this)
                    Handler(Looper.getMainLooper()).post(
                        MaxLinesRunnable(
                            this@SolnoNiaItemView,
                            binding
                        )
                    )
                }
            });
        }
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SolnoNiaItemView
        )
        // Index 0 of the SolnoNiaItemView styleable, defaulting to true, so a view without that
        // attribute is square.
        if (attributes.getBoolean(
                0,
                true
            )
        ) {
            applySquareSize()
        } else {
            resetDescriptionHeight()
        }
        attributes.recycle()
    }

    override fun setData(item: IncentiveProgress?) {
        // A null item leaves the view's current content unchanged.
        item?.let {
            binding.title.text = it.title
            binding.description.text = it.description
            binding.promoProgress.progress = it.progressPercent
            binding.promoProgress.secondaryProgress = it.secondaryProgressPercent
        }
    }

    companion object {
        /**
         * -1 marks a value not yet computed. Once set, each value is kept for every later instance
         * and call, whatever context they pass.
         */
        private var maxViewSize: Int = -1
        private var standardMargin: Int = -1

        internal fun computeStandardMargin(context: Context): Int {
            if (standardMargin == -1) {
                standardMargin = context.getDimensionPixels(R.dimen.standard_margin)
            }
            return standardMargin
        }

        private fun computeMaxViewSize(context: Context): Int {
            if (maxViewSize == -1) {
                val max = context.getDimensionPixels(R.dimen.max_promo_view_size)
                // get width of device
                // square promo is 46% of the width
                // return the smaller of that or max_promo_view_size
                val newMax = (ViewHelper.getScreenSize(context).x * .46).toInt()
                maxViewSize = Math.min(newMax, max)
            }
            return maxViewSize
        }
    }

}
