/*
 * Shows a list of address stops with one row view each. Each stop is numbered from 1 as it is
 * bound.
 */
package app.marketplace.overview

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.driver.trips.AddressStop
import com.teltanix.driver.marketplace.mapOverview.ui.viewItem.OverviewAddressRowView
import us.cylevik.common.view.ItemViewHolder

class OverviewAddressAdapter : BaseRecyclerAdapter<AddressStop, OverviewAddressRowView>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Update the item's position for accurate display
        items[position].position = position + 1
        // The number is set before the base bind, so the row displays it. For example, the item at
        // index 0 gets position 1.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = parent.context.let { context ->
        ItemViewHolder(OverviewAddressRowView(context))
    }
}
