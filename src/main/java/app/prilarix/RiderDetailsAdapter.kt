package app.prilarix

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.rideFlow.contactRider.adapter.RiderDetailsItemView
import us.cylevik.common.view.ItemViewHolder

class RiderDetailsAdapter : BaseRecyclerAdapter<RiderDetailsModel, RiderDetailsItemView>() {
    /**
     * viewType is ignored; every row is a RiderDetailsItemView built from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(RiderDetailsItemView(parent.context))
    }
}
