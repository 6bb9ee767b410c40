/*
 * Recycler adapter that creates a LocationSettingsRowView for each item, handing each the current
 * settings listener, and redraws single items on request.
 */
package app.marketplace.locations

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import callbacks.PromotionListener
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.location.view.LocationSettingsRowView
import location.LocationSettingsItem
import us.cylevik.common.view.ItemViewHolder

class LocationSettingsAdapter : BaseRecyclerAdapter<LocationSettingsItem, LocationSettingsRowView>() {

    /**
     * Read only when a row is created, so set it before rows are built; reassigning it later does
     * not reach existing rows.
     */
    var settings: PromotionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LocationSettingsRowView(parent.context, settings))
    }

    /**
     * Finds the item by equals through indexOf and redraws only that row.
     */
    fun refreshItem(item: LocationSettingsItem){
        val index = items.indexOf(item)

        // Item is not in the list
        if(index < 0) return

        notifyItemChanged(index)
    }
}
