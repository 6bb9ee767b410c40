package app.garmerex

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder
import us.cylevik.common.view.garmeRexViews.adapter.GarmeRexItem
import us.cylevik.common.view.garmeRexViews.adapter.GarmeRexItemView

class GarmeRexAdapter : BaseRecyclerAdapter<GarmeRexItem, GarmeRexItemView>() {

    /**
     * Ignores viewType: every row is a new GarmeRexItemView built with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = GarmeRexItemView(parent.context)
        return ItemViewHolder(view)
    }
}
