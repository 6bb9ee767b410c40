/*
 * Custom view that inflates its own layout and shows a single weekly earnings total.
 */
package com.teltanix.driver.home.homeScreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.WeeklyEarningsViewBinding

class WeeklyEarningsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WeeklyEarningsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the given string as is, with no formatting.
     */
    fun setEarnings(earnings: String) {
        binding.weeklyEarningsTotal.text = earnings
    }
}
