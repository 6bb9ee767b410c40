/*
 * Supplies EarningsItem rows to a recycler list, each shown by an EarningsItemView.
 */
package app.payout

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.view.earningsBreakdown.adapter.EarningsItemView
import us.cylevik.common.view.ItemViewHolder

class EarningsItemAdapter(private val listener: EarningsItemListener) : BaseRecyclerAdapter<EarningsItem, EarningsItemView>() {

    /**
     * viewType is ignored, and each new row view gets the same single listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(EarningsItemView(parent.context, listener))
    }
}
