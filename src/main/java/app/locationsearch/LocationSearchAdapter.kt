/*
 * Recycler adapter for AddressInfo results in which each holder wraps a new LocationResultRowView
 * built from the parent's context; viewType is ignored.
 */
package app.locationsearch

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.places.AddressInfo
import us.cylevik.common.locationChooser.view.LocationResultRowView
import us.cylevik.common.view.ItemViewHolder

class LocationSearchAdapter : BaseRecyclerAdapter<AddressInfo, LocationResultRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LocationResultRowView(parent.context)
        return ItemViewHolder(view)
    }
}
