/*
 * Recycler adapter for support menu rows: each SupportItem is shown in a new SupportItemRowView,
 * and row clicks reach callers through clickEvents, the base adapter's clickLive.
 */
package support

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.view.supportMenuList.adapter.SupportItemRowView
import us.cylevik.common.view.ItemViewHolder

class SupportAdapter : BaseRecyclerAdapter<SupportItem, SupportItemRowView>() {

    val clickEvents = clickLive

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = SupportItemRowView(parent.context)
        return ItemViewHolder(view)
    }
}
