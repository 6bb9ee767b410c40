/*
 * Recycler adapter for TimelineRowModel rows. viewType is ignored, so every holder wraps a new
 * DetailedStopRowView built from the parent's context.
 */
package app.timeline

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.history.details.adapterDetailedStop.DetailedStopRowView
import us.cylevik.common.view.ItemViewHolder

class DetailedStopRowAdapter : BaseRecyclerAdapter<TimelineRowModel, DetailedStopRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DetailedStopRowView(parent.context))
    }
}
