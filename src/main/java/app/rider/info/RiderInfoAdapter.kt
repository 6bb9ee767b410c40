/*
 * Recycler adapter listing RiderInfo entries; it ignores viewType, so every holder wraps a new
 * RiderInfoItemView built from the parent's context.
 */
package app.rider.info

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder
import com.teltanix.driver.tripInProgress.overview.adapterRiderInfo.RiderInfoItemView

class RiderInfoAdapter : BaseRecyclerAdapter<RiderInfo, RiderInfoItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(RiderInfoItemView(parent.context))
    }

}
