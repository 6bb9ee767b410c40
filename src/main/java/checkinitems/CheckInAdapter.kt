package checkinitems

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.view.TextBinder
import com.teltanix.driver.tripInProgress.flowCheckIn.view.LocationInstructionView
import com.teltanix.driver.tripInProgress.flowCheckIn.view.RiderDetailView
import com.teltanix.driver.tripInProgress.flowCheckIn.view.TripHeaderDataView
import rideitems.ListItem
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

/**
 * The check-in list: the ride's status header, its stops and their riders, each row by its
 * item's viewType.
 */
class CheckInAdapter : BaseRecyclerAdapter<ListItem, BindableView<ListItem>>() {

    /**
     * Read only when a rider row is created, so set it before rows are built.
     */
    var textBinder: TextBinder? = null

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * 3 is the status header, 2 a stop and 1 a rider; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            when (viewType) {
                3 -> TripHeaderDataView(parent.context)
                2 -> LocationInstructionView(parent.context)
                1 -> RiderDetailView(parent.context, textBinder)
                else -> throw IllegalArgumentException("Invalid view type $viewType for CheckInAdapter")
            }
        )
}
