/*
 * Binds a PromotionProgressModel into a progress layout. The title, primary and secondary
 * progress, description, ride text and date range are copied across directly. The timing tag's
 * text and visibility both come from timingTag.
 */
package com.teltanix.driver.promotions.common.promotionProgress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PromoProgressBinding
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class PromotionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<PromotionProgressModel> {

    private val binding = PromoProgressBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    //region BindableView
    override fun setData(model: PromotionProgressModel?) {
        with(binding) {
            // A null model changes nothing, so the view keeps whatever was bound before.
            model?.let {
                titleView.text = model.title
                progressBarView.progress = model.progressPercent
                progressBarView.secondaryProgress = model.secondaryProgressPercent
                progressDescriptionView.text = model.description
                moreRidesView.text = model.moreRidesText
                dateRange.text = model.dateRange
                // orEmpty clears the text when timingTag is null. The next line ties visibility to
                // whether timingTag has non-blank text, so null, "" and "  " all count as absent.
                timingTag.text = model.timingTag.orEmpty()
                timingTag.showIf(!model.timingTag.isNullOrBlank())
            }
        }
    }
    //endregion
}
