package app.prilarix

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.rideFlow.contactRider.adapter.PrilaRixItemView
import us.cylevik.common.view.ItemViewHolder

class PrilaRixAdapter : BaseRecyclerAdapter<PrilaRixModel, PrilaRixItemView>() {
    /**
     * viewType is ignored; every row is a PrilaRixItemView built from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(PrilaRixItemView(parent.context))
    }
}
