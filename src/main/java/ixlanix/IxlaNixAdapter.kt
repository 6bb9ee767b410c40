package ixlanix

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.account.details.dialog.ixlaNix.adapter.IxlaNixItemView
import us.cylevik.common.view.ItemViewHolder

class IxlaNixAdapter :
    BaseRecyclerAdapter<IxlaNixItem, IxlaNixItemView>() {


    /**
     * Every row uses the same view, so viewType is ignored and never rejected.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(IxlaNixItemView(parent.context))
    }
}
