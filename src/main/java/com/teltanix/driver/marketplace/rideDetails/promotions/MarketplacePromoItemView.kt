/*
 * Renders one PromoItem as a row with a title, a description, an info message and a progress bar
 * whose layers are tinted from the item. The binding is inflated into this FrameLayout once, and
 * each setData call copies the item's fields into it.
 */
package com.teltanix.driver.marketplace.rideDetails.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.binding.MarketplacePromoItemBinding
import app.extensions2.getColorCompat
import app.extensions2.setLayerColors
import us.cylevik.common.contract.BindableView

class MarketplacePromoItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<PromoItem> {

  override fun isItemClickable() = false

  private val binding = MarketplacePromoItemBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    layoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  override fun setData(item: PromoItem?) {
    binding.run {
      // A null item changes nothing, so the views keep whatever the previous bind left in them.
      if (item != null) {

        title.text = item.title
        description.text = item.description
        infoMessage.text = item.claimInfoMsg
        incentiveProgress.progress = item.progressPercent

        // Both color values go through getColorCompat, and the results are passed to
        // setLayerColors for the bar and its track.
        val progressColor = context.getColorCompat(item.progressColor)
        val progressTrackColor = context.getColorCompat(item.progressTrackColor)
        incentiveProgress.setLayerColors(progressColor, progressTrackColor)

      }
    }
  }

}
