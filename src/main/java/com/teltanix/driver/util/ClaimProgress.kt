/*
 * Turns a claim's completed, potential and required counts into a colored status message and a
 * progress percent, and also offers a rounded percentage helper. Both claim methods first check
 * whether potential is below required, so the text and the percent follow the same count.
 */
package com.teltanix.driver.util

import android.content.Context
import com.teltanix.driver.R
import app.extensions2.colorWhole
import app.extensions2.getColorCompat
import kotlin.math.roundToInt

object ClaimProgress {
    fun getClaimStatusText(
        completed: Int,
        potential: Int,
        required: Int,
        context: Context,
    ): CharSequence =
        if (potential < required) {
            context.getString(R.string.claim_n_more, required - potential).colorWhole(
                context.getColorCompat(R.color.black_aztec50),
            )
        } else if (completed == 0 && potential >= required) {
            // Reached only when potential is at least required, so nothing is done yet; e.g.
            // completed 0, potential 5, required 3 asks to claim all 3.
            context.getString(R.string.claim_all_n, required).colorWhole(
                context.getColorCompat(R.color.black_aztec50),
            )
        } else if (completed >= required) {
            context.getString(R.string.you_got_it).colorWhole(context.getColorCompat(R.color.green_deep_sea))
        } else {
            // For example, completed 1 with required 3 asks for 2 more.
            context.getString(R.string.complete_n_more, required - completed).colorWhole(
                context.getColorCompat(R.color.black_aztec50),
            )
        }

    /**
     * Truncates rather than rounds, so potential 2 of required 3 gives 66.
     */
    fun getClaimProgressPercent(
        completed: Int,
        potential: Int,
        required: Int,
    ): Int =
        if (potential < required) {
            ((potential.toFloat() / required) * 100).toInt().coerceAtMost(100)
        } else {
            ((completed.toFloat() / required) * 100).toInt().coerceAtMost(100)
        }

    fun getPercentOf(
        numerator: Int,
        denominator: Int,
    ): Int {
        if (denominator == 0) return 0
        // Multiplying by 100f first keeps the fraction, so 2 of 3 becomes 66.67 before rounding.
        val percent = 100f * numerator / denominator
        // Only the upper end is capped, so a negative numerator gives a negative result.
        val intPercent = percent.roundToInt().coerceAtMost(100)
        return intPercent
    }
}
