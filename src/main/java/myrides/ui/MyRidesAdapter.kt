/*
 * Feeds a RecyclerView with RideListItem rows and also acts as the StickyHeaderDecoration
 * callbacks. Each item's viewType picks the row view: header, plain ride, ride with a map, or
 * progress bar. A header item is drawn twice on the same model: as a normal row, where
 * onBindViewHolder clears stickyHeader, and as the pinned header, where bindHeaderView sets it.
 * setMapHelper and setLifecycle must run before map rows are created, because onCreateViewHolder
 * reads them only when it builds a MyRidesActiveRowView.
 */
package myrides.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.adapter.BaseRecyclerAdapter
import app.callbacks.DriverEventListener
import com.teltanix.driver.R
import com.teltanix.driver.myRides.ui.viewItem.MyRidesActiveRowView
import com.teltanix.driver.myRides.ui.viewItem.MyRidesHeaderRowView
import com.teltanix.driver.myRides.ui.viewItem.MyRidesRowView
import marketplace.model.RideAction
import marketplace.model.RideListItem
import us.cylevik.common.view.ItemViewHolder
import us.cylevik.common.view.StickyHeaderDecoration

class MyRidesAdapter : BaseRecyclerAdapter<RideListItem, MyRidesRowView>(),
    StickyHeaderDecoration.Callbacks {

    companion object {
        /** A RecyclerView-normal row */
        private const val VIEW_TYPE_ITEM = 2
        /**
         * These numbers must match RideListItem.viewType, because getItemViewType returns that
         * field unchanged and onCreateViewHolder throws for any other value.
         */
        private const val VIEW_TYPE_MAP = 3
        private const val VIEW_TYPE_PROGRESS_BAR = 4
        private const val VIEW_TYPE_HEADER = 1
    }

    /**
     * Passed into each map row when it is created, so a later setMapHelper call does not reach
     * rows already built.
     */
    private var mapHelper: DriverEventListener? = null

    private var lifecycle: Lifecycle? = null

    /**
     * Marks the ride with the given trip id as available for check-in and refreshes its row
     */
    fun enableCheckInForRide(tripId: Int) {
        // Only the first row with this trip id is changed, and an unknown id does nothing.
        val position = items.indexOfFirst { it.tripId == tripId }
        if (position != -1) {
            val rideItem = items[position]
            rideItem.activeModel?.apply {
                this.buttonType = RideAction.CHECK_IN_AVAILABLE
            }
            replaceItem(rideItem, position)
        }
    }

    /**
     * Decides if a row in the RecyclerView reprisents a header
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItem(itemPosition).viewType == VIEW_TYPE_HEADER
    }

    override fun findHeaderPosition(itemPosition: Int): Int {
        if (isHeaderPosition(itemPosition))
            return itemPosition

        // Example: with headers at 0 and 4, itemPosition 6 checks 5, then 4, and returns 4. With
        // no header above, the loop stops at 0 and returns 0 even when row 0 is not a header.
        var previousPosition = Math.max(0, itemPosition - 1)

        //Loop back from the current row to find our the last known header
        //Assuming the data set is sorted properly by the sticky header values.
        while (!isHeaderPosition(previousPosition)) {
            if (previousPosition > 0)
                previousPosition--
            else {
                return previousPosition
            }
        }

        return previousPosition
    }

    /**
     * Unlike findHeaderPosition, this returns null rather than 0 when no header sits at or before
     * startIndex. startIndex must lie inside items.
     */
    fun findPreviousHeaderPosition(startIndex: Int): Int? {
        for (position in startIndex downTo 0) {
            if (items[position].viewType == VIEW_TYPE_HEADER)
                return position
        }
        return null
    }

    /**
     * Creates the view for the sticky header row
     */
    override fun createHeaderView(headerPosition: Int, context: Context): View = MyRidesHeaderRowView(context)

    override fun bindHeaderView(view: View, position: Int) {
        val item = getItem(position)
        (view as? MyRidesHeaderRowView)?.run {
            // The flag is set on the shared item before setData so the pinned copy draws in sticky
            // style. It stays set until that item is next bound as a normal row.
            item.headerModel?.stickyHeader = true
            setData(item)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Cleared before the base bind so an item left flagged by bindHeaderView draws as a normal
        // row.
        items[position].headerModel?.stickyHeader = false
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewHolder = when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = MyRidesHeaderRowView(parent.context)
                view
            }
            VIEW_TYPE_ITEM -> {
                val view = MyRidesRowView(parent.context)
                view
            }
            VIEW_TYPE_MAP -> {
                val view = MyRidesActiveRowView(parent.context,mapHelper)
                view.setMapLifeCycleOwner(lifecycle)
                view
            }
            VIEW_TYPE_PROGRESS_BAR -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
            }
            else -> throw IllegalArgumentException("Invalid view type in ${javaClass.simpleName}")
        }
        return ItemViewHolder(viewHolder)
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    override fun getItemViewType(position: Int) = items[position].viewType

    fun setMapHelper(mapHelper: DriverEventListener?){
        this.mapHelper = mapHelper
    }

}
