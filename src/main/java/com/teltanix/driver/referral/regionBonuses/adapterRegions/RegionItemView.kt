/*
 * Expandable region row that owns a nested CityBonusAdapter attached to its inner list. setData
 * pushes the region's city bonuses into that adapter, shows or hides the list by the model's
 * expand state, and turns the arrow to match. The expanded or collapsed look comes only from the
 * bound RegionBonusItem, so toggling takes a rebind with a changed expandState.
 */
package com.teltanix.driver.referral.regionBonuses.adapterRegions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.RegionItemBinding
import app.extensions2.showIf
import models.SheetState
import referral.cityBonus.CityBonusAdapter
import referral.regionbonus.ui.RegionBonusItem
import us.cylevik.common.contract.BindableView

class RegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RegionBonusItem> {

  private val binding = RegionItemBinding.inflate(LayoutInflater.from(context), this, true)
  private val cityBonusAdapter = CityBonusAdapter()

  init {
    layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    binding.cityBonusList.adapter = cityBonusAdapter
  }

  /**
   * Arrow rotation in degrees: -90 when expanded and 90 when collapsed; as a when expression it
   * must cover every SheetState value.
   */
  private fun arrowRotation(state: SheetState) = when (state) {
    SheetState.EXPANDED -> -90f
    SheetState.COLLAPSED -> 90f
  }

  override fun setData(item: RegionBonusItem?) {
    item?.let { model ->
      model.regionName?.let {
        binding.regionName.text = it
        // toMutableList hands the adapter a new list rather than the model's own list.
        cityBonusAdapter.setItems(model.cityBonuses.toMutableList())
        binding.cityBonusList.showIf(model.expandState == SheetState.EXPANDED)
        binding.expandIndicator.rotation = arrowRotation(model.expandState)
      }
    }
  }
}
