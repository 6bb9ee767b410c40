/*
 * Recycler adapter over DropOffAction items. Each new holder wraps a fresh DropOffActionItemView
 * built from the parent's context, and viewType is ignored, so every row uses the same view class.
 */
package dropoff.item

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.adapter.DropOffActionItemView
import us.cylevik.common.view.ItemViewHolder

class DropOffAdapter : BaseRecyclerAdapter<DropOffAction, DropOffActionItemView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = DropOffActionItemView(parent.context)
        return ItemViewHolder(itemView)
    }
}
