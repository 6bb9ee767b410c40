/*
 * List adapter for promotion items in which every row is a MarketplacePromoItemView built from the
 * parent's context. Unlike the contact adapters, it hands no listener to the rows.
 */
package app.promo

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.rideDetails.promotions.MarketplacePromoItemView
import com.teltanix.driver.marketplace.rideDetails.promotions.PromoItem
import us.cylevik.common.view.ItemViewHolder

class PromoAdapter : BaseRecyclerAdapter<PromoItem, MarketplacePromoItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = MarketplacePromoItemView(parent.context)
        return ItemViewHolder(view)
    }
}
