/*
 * Recycler adapter for ReferrerEntry items. Each view holder made here wraps a new
 * ReferrerItemRowView built with the parent's context, and viewType is ignored.
 */
package syvaVio

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.contactInfo.referrer.ReferrerItemRowView
import us.cylevik.common.view.ItemViewHolder

class ReferrerAdapter: BaseRecyclerAdapter<ReferrerEntry, ReferrerItemRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ReferrerItemRowView(parent.context)
        return ItemViewHolder(view)
    }
}
