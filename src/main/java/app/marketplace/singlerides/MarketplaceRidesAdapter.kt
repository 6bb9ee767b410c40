/*
 * Lists RideListEntry items of several row kinds in one RecyclerView. Each entry's own viewType
 * number is returned by getItemViewType and mapped in onCreateViewHolder to a ride, locked ride,
 * search, header or show-more view. The adapter can also remove a ride by trip id and count
 * regular or locked rows. searchFilter is read only when a search row is created, so it must be
 * assigned before that row's holder is built.
 */
package app.marketplace.singlerides

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide.LockedRideView
import com.teltanix.driver.marketplace.singleRidesList.ui.view.editSearch.EditSearchRowView
import com.teltanix.driver.marketplace.singleRidesList.ui.viewItem.MarketplaceListHeaderView
import com.teltanix.driver.marketplace.singleRidesList.ui.viewItem.MarketplaceListRideView
import com.teltanix.driver.marketplace.singleRidesList.ui.viewItem.MarketplaceListShowMoreView
import ridelist.model.RideListEntry
import ui.refresh.ScreenRefreshListener
import us.cylevik.common.view.ItemViewHolder

class MarketplaceRidesAdapter : BaseRecyclerAdapter<RideListEntry, MarketplaceListRideView>() {

    /**
     * Passed to EditSearchRowView at creation, so replacing it later does not reach search rows
     * that already exist.
     */
    var searchFilter: ScreenRefreshListener? = null

    /**
     * Removes only the first entry whose tripId matches. It returns false and leaves the list
     * unchanged when none matches.
     */
    fun removeRideByTripId(tripId: Int): Boolean {
        val index = items.indexOfFirst { it.tripId ==  tripId}
        val found = index >= 0
        if (found) {
            removeAt(index)
        }
        return found
    }

    /**
     * Counts only entries whose viewType is the locked value, ignoring header, search and
     * show-more rows.
     */
    fun countLockedRides(): Int {
        return items.count { it.viewType == VIEW_TYPE_LOCKED }
    }

    fun countRegularRides(): Int {
        return items.count { it.viewType == VIEW_TYPE_REGULAR }
    }

    /**
     * Any viewType outside 1 to 5 throws IllegalArgumentException, so every entry must carry one
     * of the companion values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_REGULAR -> ItemViewHolder(MarketplaceListRideView(parent.context))
            VIEW_TYPE_LOCKED -> ItemViewHolder(LockedRideView(parent.context));
            VIEW_TYPE_SEARCH -> ItemViewHolder(EditSearchRowView(parent.context, searchFilter))
            VIEW_TYPE_HEADER -> ItemViewHolder(MarketplaceListHeaderView(parent.context))
            VIEW_TYPE_SHOW_MORE -> ItemViewHolder(MarketplaceListShowMoreView(parent.context))
            else -> throw IllegalArgumentException("Invalid view type for MarketplaceListRideModel")
        }
    }

    /**
     * The type comes straight from the entry, so onCreateViewHolder receives exactly the number
     * the entry holds.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Entries must use these exact numbers as viewType for the counts and view creation to match.
     */
    companion object {
        private const val VIEW_TYPE_REGULAR = 1
        private const val VIEW_TYPE_LOCKED = 2
        private const val VIEW_TYPE_SEARCH = 3
        private const val VIEW_TYPE_HEADER = 4
        private const val VIEW_TYPE_SHOW_MORE = 5
    }
}
