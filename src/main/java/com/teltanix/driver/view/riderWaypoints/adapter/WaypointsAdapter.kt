/*
 * Supplies BaseRecyclerAdapter with WaypointRowView holders for WaypointItem data, creating each
 * row view from the RecyclerView's context and wrapping it in an ItemViewHolder.
 */
package com.teltanix.driver.view.riderWaypoints.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.trip.item.WaypointItem
import us.cylevik.common.view.ItemViewHolder

class WaypointsAdapter : BaseRecyclerAdapter<WaypointItem, WaypointRowView>() {
    /**
     * viewType is ignored, so every stop is a WaypointRowView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(WaypointRowView(parent.context))
    }
}
