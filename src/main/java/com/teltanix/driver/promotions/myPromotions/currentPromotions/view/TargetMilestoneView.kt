/*
 * Fills a target-milestone card from one model: a nested badge, the ride counts, a progress bar, a
 * footer naming the bonus, terms text and a terms link. Taps on the link text or its icon send the
 * model's terms URL to listener. The listener is read at tap time, so it can be set before or
 * after setData.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.TargetMilestoneBinding
import app.extensions2.colorSubstring
import app.extensions2.toOrdinal
import app.listener2.TextCallback
import com.teltanix.driver.R
import com.teltanix.driver.util.ClaimProgress
import milestone.TargetMilestoneModel

class TargetMilestoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = TargetMilestoneBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: TextCallback? = null

    fun setData(data: TargetMilestoneModel) {

        // The nested badge view gets its own model; reset is not called here, so styling from an
        // earlier bind can remain.
        binding.milestoneView.setData(data.promotionsBadgeModel)

        binding.ridesCompletedText.text = data.ridesCompletedText
        binding.progressBarText.text = context.getString(R.string.milestone_encouraging_ride_count, data.ridesRequired)

        // Progress comes from completed versus required rides via ClaimProgress.getPercentOf.
        val value = ClaimProgress.getPercentOf(data.ridesCompleted, data.ridesRequired)
        binding.progressBarView.progress = value

        // The required ride count appears in the footer as an ordinal. The whole footer is then
        // passed to colorSubstring with the red_violet colour, and only the bonus description part
        // is marked.
        val ordinal = data.ridesRequired.toOrdinal(context)
        val footerString = context.getString(R.string.promotion_milestone_bonus, ordinal, data.bonusDescription)
        val coloredFooter = footerString.colorSubstring(context.getColor(R.color.red_violet), data.bonusDescription)
        binding.footerText.text = coloredFooter

        // One lambda serves both tap targets. While listener is null, taps do nothing.
        val click: (View) -> Unit = { listener?.onText(data.termsUrl) }
        binding.promoTermsLinkText.setOnClickListener(click)
        binding.linkImageBox.setOnClickListener(click)

        binding.disclaimer.text = data.termsDescription
    }
}
