/*
 * Row view that inflates a city-bonus layout into itself and fills its city name and bonus text
 * from a CityBonus when setData is called.
 */
package com.teltanix.driver.referral.regionBonuses.adapterCityBonuses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.CityBonusItemBinding
import referral.cityBonus.CityBonus
import us.cylevik.common.contract.BindableView

class CityBonusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<CityBonus> {

  private val binding = CityBonusItemBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Width fills the parent and height wraps the content, so each row is as tall as its text.
    layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  override fun setData(item: CityBonus?) {
    item?.let {
      with (binding) {
        // Both texts are written only when cityName is non-null, so a null item or null name
        // leaves the previous row's values in a reused view.
        it.cityName?.let { name ->
          cityName.text = name
          bonus.text = it.bonus
        }
      }
    }
  }
}
