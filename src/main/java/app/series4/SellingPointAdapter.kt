/*
 * Recycler adapter for SellingPoint items. viewType is ignored, so every holder wraps a new
 * SeriesSellingPointRowView built from the parent's context.
 */
package app.series4

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.seriesRideDetails.sellingPoints.SeriesSellingPointRowView
import us.cylevik.common.view.ItemViewHolder

class SellingPointAdapter : BaseRecyclerAdapter<SellingPoint, SeriesSellingPointRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(SeriesSellingPointRowView(parent.context))
    }
}
