/*
 * Recycler adapter for RuleRow items; every view type gets a new RuleRowView wrapped in an
 * ItemViewHolder.
 */
package rules

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.marketplace.seriesClaim.infoSheet.RuleRowView
import us.cylevik.common.view.ItemViewHolder

class RuleRowAdapter : BaseRecyclerAdapter<RuleRow, RuleRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(RuleRowView(parent.context))
    }
}
