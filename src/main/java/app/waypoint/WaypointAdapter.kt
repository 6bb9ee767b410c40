/*
 * Recycler adapter that shows WaypointRow items in WaypointRowView rows. The listener is read only
 * when a view is created, so setting it later does not reach views that already exist.
 */
package app.waypoint

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripDetails.old.adapterWaypoint.WaypointRowView
import us.cylevik.common.view.ItemViewHolder

class WaypointAdapter : BaseRecyclerAdapter<WaypointRow, WaypointRowView>() {
    var listener: WaypointListener? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Stores the holder's adapter position on the row before delegating to the base binding.
        items[position].rowIndex = holder.bindingAdapterPosition
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(listener?.let { WaypointRowView(parent.context, it) } ?: WaypointRowView(parent.context))
}
