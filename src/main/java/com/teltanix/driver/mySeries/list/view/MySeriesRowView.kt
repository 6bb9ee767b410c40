/*
 * Renders one TripSchedule as a row showing its title, time range, repeating days, a nested
 * address list and a tag view. The AddressRowAdapter is created once per row view and reused on
 * every setData call, so rebinding replaces its items rather than building a new adapter.
 */
package com.teltanix.driver.mySeries.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView
import app.binding.SeriesItemRowBinding
import app.myseries.AddressRowAdapter
import app.trips.TripSchedule
import app.extensions2.showIf

class MySeriesRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TripSchedule> {

  private val binding = SeriesItemRowBinding.inflate(LayoutInflater.from(context), this, true)
  private var addressAdapter = AddressRowAdapter()

  init {
    binding.addressList.setAdapter(addressAdapter)
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  override fun setData(trip: TripSchedule?) {
    binding.title.text = trip?.title
    binding.timeRange.text = trip?.timeRange
    binding.repeatingDays.text = trip?.repeatingDays

    // Layout is only unsuppressed while the list is updated.

    val rv = binding.addressList
    with(rv) {
      suppressLayout(false)
      // A null trip or a null address list becomes an empty list, which clears the addresses from
      // a previous bind.
      addressAdapter.setItems(trip?.addressList.orEmpty().toMutableList())
      trip?.tags?.let {
        binding.tagView.setTags(it)
      }
      // Null tags leave the earlier tags in the tag view. The view is shown only when tags are
      // non-empty, so null or empty tags hide it.
      binding.tagView.showIf(trip?.tags?.isNotEmpty() ?: false)
      suppressLayout(true)
    }
  }
}
