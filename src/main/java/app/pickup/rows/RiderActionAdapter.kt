/*
 * Recycler adapter for rider rows that builds each row view with the shared style listener and can
 * change one rider's confirmed flag, redrawing only that row.
 */
package app.pickup.rows

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder
import app.dorvanex.listener.RiderNoteListener
import com.teltanix.driver.tripInProgress.flowHandleRiders.adapter.RiderActionView

class RiderActionAdapter : BaseRecyclerAdapter<RiderItem, RiderActionView>() {

    /**
     * This is passed into each view as it is created, so a later change reaches only views created
     * afterwards.
     */
    var style : RiderNoteListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(RiderActionView(parent.context, style))
    }

    fun setRiderConfirmed(riderId: Int, confirmed: Boolean = true) {
        val index = items.indexOfFirst { it.riderId == riderId }
        if (!isValidPosition(index))
            return
        items[index].confirmed = confirmed
        notifyItemChanged(index)
    }
}
