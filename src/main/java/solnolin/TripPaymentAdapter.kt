/*
 * Shows TripPaymentItem rows as TripPaymentItemView rows by building on BaseRecyclerAdapter.
 */
package solnolin

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.history.weeklyReport.adapterTrips.TripPaymentItemView
import us.cylevik.common.view.ItemViewHolder

class TripPaymentAdapter : BaseRecyclerAdapter<TripPaymentItem, TripPaymentItemView>() {

    /**
     * viewType is ignored; every row gets a new TripPaymentItemView built from the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(TripPaymentItemView(parent.context))
    }
}
