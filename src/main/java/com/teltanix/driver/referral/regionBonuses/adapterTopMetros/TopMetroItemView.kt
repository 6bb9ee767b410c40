/*
 * Non-clickable row that shows a top metro's maximum earnings and location in two text fields.
 */
package com.teltanix.driver.referral.regionBonuses.adapterTopMetros

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TopMetroItemBinding
import app.referral.topmetros.TopMetro
import us.cylevik.common.contract.BindableView

class TopMetroItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TopMetro> {

  private val binding = TopMetroItemBinding.inflate(LayoutInflater.from(context), this, true)

  override fun setData(item: TopMetro?) {
    // A null item or null field sets empty text, so no value from a previously bound row is left
    // showing.
    binding.earnings.text = item?.maxEarnings ?: ""
    binding.footer.text = item?.location ?: ""
  }

  /**
   * Returns false to the BindableView contract for every item.
   */
  override fun isItemClickable() = false
}
