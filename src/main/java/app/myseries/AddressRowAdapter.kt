/*
 * Supplies the row views for SeriesAddress items. Every view type gets a new AddressRowView,
 * wrapped in an ItemViewHolder.
 */
package app.myseries

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.trips.SeriesAddress
import com.teltanix.driver.mySeries.list.view.AddressRowView
import us.cylevik.common.view.ItemViewHolder

class AddressRowAdapter : BaseRecyclerAdapter<SeriesAddress, AddressRowView>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = AddressRowView(parent.context)
    return ItemViewHolder(view)
  }
}
