package app.garmerex

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder
import us.cylevik.common.view.garmeRexViews.adapter.StackedUserImageItem
import us.cylevik.common.view.garmeRexViews.adapter.StackedUserImageItemView

class StackedUserImageAdapter : BaseRecyclerAdapter<StackedUserImageItem, StackedUserImageItemView>() {

    /**
     * Ignores viewType: every row is a new StackedUserImageItemView built with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = StackedUserImageItemView(parent.context)
        return ItemViewHolder(view)
    }
}
