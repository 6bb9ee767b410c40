/*
 * Builds milestone rows: each new row gets a MilestoneView from the parent's context, whatever its
 * viewType, wrapped in an ItemViewHolder. Binding MilestoneModel data is inherited from
 * BaseRecyclerAdapter.
 */
package app.promotions.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.promotions.myPromotions.currentPromotions.view.MilestoneView
import milestone.MilestoneModel
import us.cylevik.common.view.ItemViewHolder

class MilestoneAdapter : BaseRecyclerAdapter<MilestoneModel, MilestoneView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val customView = MilestoneView(parent.context)
        return ItemViewHolder(customView)
    }
}
