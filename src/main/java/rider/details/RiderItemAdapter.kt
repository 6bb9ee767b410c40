/*
 * Recycler adapter over RiderDetailsItem rows. Each holder gets a new RiderItemView, which is
 * given the listener when one is set.
 */
package rider.details

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.view.prilaRixList.adapter.RiderItemView
import us.cylevik.common.view.ItemViewHolder

class RiderItemAdapter : BaseRecyclerAdapter<RiderDetailsItem, RiderItemView>() {
    var listener: RiderItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The listener is read only when a holder is created, so rows already built keep the
        // listener they were made with, or none.
        val view = listener?.let { RiderItemView(parent.context, it) } ?: RiderItemView(parent.context)
        return ItemViewHolder(view)
    }
}
