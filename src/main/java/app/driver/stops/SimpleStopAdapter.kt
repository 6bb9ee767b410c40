/*
 * Supplies a recycler adapter for StopRowModel rows and creates a new SimpleStopRowView for every
 * view holder, whatever the viewType.
 */
package app.driver.stops

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.history.details.adapterSimpleStop.SimpleStopRowView
import us.cylevik.common.view.ItemViewHolder

class SimpleStopAdapter: BaseRecyclerAdapter<StopRowModel, SimpleStopRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = SimpleStopRowView(parent.context)
        return ItemViewHolder(v)
    }

}
