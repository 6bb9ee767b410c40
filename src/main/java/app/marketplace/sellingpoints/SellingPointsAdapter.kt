/*
 * Shows SellingPoint items in a RecyclerView, building a new SellingPointRowView for every row
 * whatever its view type.
 */
package app.marketplace.sellingpoints

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.rideDetails.sellingPoints.SellingPointRowView
import us.cylevik.common.view.ItemViewHolder

class SellingPointsAdapter : BaseRecyclerAdapter<SellingPoint, SellingPointRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(SellingPointRowView(parent.context))
}
