/*
 * Header row for a marketplace trip. It has full width, a height from trip_header_height and a
 * grey background, all set in init. resetHeader hides the info text, the info and series icons,
 * and all six qualification badges, and restores the cadet grey info color. setHeaderConfig runs
 * that reset first.
 */
package com.teltanix.driver.marketplace.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import app.binding.MarketplaceTripViewHeaderBinding
import config.HeaderConfig
import app.extensions2.getColorCompat
import app.extensions2.getDimensionPixels
import app.extensions2.goneAll
import app.extensions2.hide

import com.teltanix.driver.R

class RideHeaderView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        MarketplaceTripViewHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    // Resolved on first use, which is the first resetHeader call.
    private val cadetGreyColor by lazy { context.getColorCompat(R.color.cadet_grey) }

    // The six badge views are collected once, so resetHeader can hide them all with a single
    // goneAll call.
    private val headerTextViews: Array<TextView> = arrayOf(
        binding.qualificationBadge1,
        binding.qualificationBadge2,
        binding.qualificationBadge3,
        binding.qualificationBadge4,
        binding.qualificationBadge5,
        binding.qualificationBadge6
    )

    init {
        val headerHeight = context.getDimensionPixels(R.dimen.trip_header_height)
        // These layout params are set in init, so every new header starts at the fixed trip header
        // height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        setBackgroundColor(context.getColorCompat(R.color.isabelline_grey))
    }

    private fun resetHeader() = with(binding) {
        tripHeaderInfoTv.hide()
        tripHeaderInfoIv.hide()
        tripHeaderSeriesIv.hide()

        tripHeaderInfo.hide()
        // The color is restored here so that a color applied for one configuration does not carry
        // into the next.
        tripHeaderInfo.setTextColor(cadetGreyColor)

        headerTextViews.goneAll()
    }

    fun setHeaderConfig(config: HeaderConfig) {
        resetHeader()
        throw NullPointerException()
    }
}
