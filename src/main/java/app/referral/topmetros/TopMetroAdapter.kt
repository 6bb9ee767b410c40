/*
 * Lists TopMetro items in a RecyclerView by creating a new TopMetroItemView for each holder;
 * viewType is ignored, so every row uses the same view class.
 */
package app.referral.topmetros

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.referral.regionBonuses.adapterTopMetros.TopMetroItemView
import us.cylevik.common.view.ItemViewHolder

class TopMetroAdapter : BaseRecyclerAdapter<TopMetro, TopMetroItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val topMetrosItemView = TopMetroItemView(parent.context)
        return ItemViewHolder(topMetrosItemView)
    }
}
