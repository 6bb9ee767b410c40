/*
 * Recycler adapter for EarningsSummary items in which each holder wraps a new EarningsRowView
 * built from the parent's context; viewType is ignored.
 */
package app.earnings

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.home.earnings.view.EarningsRowView
import driver.earnings.EarningsSummary
import us.cylevik.common.view.ItemViewHolder

class EarningsAdapter : BaseRecyclerAdapter<EarningsSummary, EarningsRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = EarningsRowView(parent.context)
        return ItemViewHolder(view)
    }

}
