/*
 * Lists SortOption entries in a recycler view, giving each new holder a fresh SortOptionRowView
 * built from the parent's context; binding is inherited.
 */
package app.sort.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.view.SortOptionRowView
import sortoption.SortOption
import us.cylevik.common.view.ItemViewHolder

class SortOptionAdapter : BaseRecyclerAdapter<SortOption, SortOptionRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(SortOptionRowView(parent.context))
}
