/*
 * Supplies the views for a marketplace series list that mixes ride rows, section headers and
 * show-more rows. getItemViewType reads each item's own viewType, and onCreateViewHolder turns
 * that number into a view: 1 gives a ride, 2 a header and 5 show-more.
 */
package marketplace.series

import app.adapter.BaseRecyclerAdapter
import android.view.ViewGroup
import com.teltanix.driver.marketplace.seriesRidesList.ui.viewItem.MarketplaceSeriesHeaderView
import com.teltanix.driver.marketplace.seriesRidesList.ui.viewItem.MarketplaceSeriesRideView
import com.teltanix.driver.marketplace.seriesRidesList.ui.viewItem.MarketplaceSeriesShowMoreView
import app.marketplace.seriesrides.SeriesListItem
import us.cylevik.common.view.ItemViewHolder

internal class SeriesRideAdapter : BaseRecyclerAdapter<SeriesListItem, MarketplaceSeriesRideView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any other type number ends in IllegalArgumentException, so a new item kind needs its own
        // branch here.
        return when (viewType) {
            1 -> ItemViewHolder(MarketplaceSeriesRideView(parent.context))
            2 -> ItemViewHolder(MarketplaceSeriesHeaderView(parent.context))
            5 -> ItemViewHolder(MarketplaceSeriesShowMoreView(parent.context))
            else -> throw IllegalArgumentException("Invalid view type for MarketplaceSeriesListRideModel")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
