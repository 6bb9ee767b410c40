/*
 * Limits a promo item's description to the number of lines its laid-out height can hold.
 */
package com.teltanix.driver.home.promotions.viewItem

import app.binding.HomePromoItemBinding

internal class MaxLinesRunnable(
    private val view: SolnoNiaItemView,
    private val binding: HomePromoItemBinding
) : Runnable {


    override fun run() {
        val standardMargin = SolnoNiaItemView.computeStandardMargin(view.context)
        // Integer division rounds down: a height of 200, line height of 40 and margin of 10 give
        // 200 / 50 = 4 lines.
        val maxLines = binding.description.height / (binding.description.lineHeight + standardMargin)
        binding.description.maxLines = maxLines
    }
}
