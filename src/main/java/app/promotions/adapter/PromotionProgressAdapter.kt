/*
 * Builds promotion progress rows: each new holder wraps a fresh PromotionProgressView made from
 * the parent's context. The adapter uses one view class for all rows, and binding is inherited
 * from BaseRecyclerAdapter.
 */
package app.promotions.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressView
import us.cylevik.common.view.ItemViewHolder

class PromotionProgressAdapter : BaseRecyclerAdapter<PromotionProgressModel, PromotionProgressView>() {

    /**
     * viewType is not read, so a second row layout would need its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val customView = PromotionProgressView(parent.context)
        return ItemViewHolder(customView)
    }
}
