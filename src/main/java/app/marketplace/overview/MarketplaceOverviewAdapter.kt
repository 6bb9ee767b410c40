/*
 * Supplies a recycler list of ride rows and builds each row's view from the item's own viewType.
 * Types 1 and 2 share the ride view, 3 gets the empty view and 4 gets the locked view.
 */
package app.marketplace.overview

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.callback3.ActionCallback
import app.driver.trips.RideDetailModel
import com.teltanix.driver.marketplace.mapOverview.ui.lockedRide.LockedRideView
import com.teltanix.driver.marketplace.mapOverview.ui.viewItem.MarketplaceOverviewRideEmptyView
import com.teltanix.driver.marketplace.mapOverview.ui.viewItem.MarketplaceOverviewRideView
import us.cylevik.common.view.ItemViewHolder

class MarketplaceOverviewAdapter : BaseRecyclerAdapter<RideDetailModel, MarketplaceOverviewRideView>() {

    private var emptyState: ActionCallback? = null

    // counts the items whose view type is 1
    fun countRides(): Int = items.count { it.viewType == 1 }

    /**
     * Any viewType other than 1 to 4 throws, so every item must carry one of those values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = parent.context.let { context ->
        when (viewType) {
            1, 2 -> ItemViewHolder(MarketplaceOverviewRideView(context))
            // The callback is passed in when the holder is created, so setEmptyState must run
            // before a type 3 row is first built. Later calls do not reach views already created.
            3 -> ItemViewHolder(MarketplaceOverviewRideEmptyView(context, emptyState))
            4 -> ItemViewHolder(LockedRideView(context))
            else -> throw IllegalArgumentException("Invalid view type for MarketplaceOverviewRideModel")
        }
    }

    /**
     * This value is the viewType that onCreateViewHolder receives.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    fun setEmptyState(callback: ActionCallback?) {
        emptyState = callback
    }
}
