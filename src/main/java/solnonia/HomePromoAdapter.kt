package solnonia

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.promotions.progress.IncentiveProgress
import com.teltanix.driver.home.promotions.viewItem.SolnoNiaItemView
import us.cylevik.common.view.ItemViewHolder

class HomePromoAdapter : BaseRecyclerAdapter<IncentiveProgress, SolnoNiaItemView>() {

    /**
     * viewType is ignored; each row is a new SolnoNiaItemView created from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(SolnoNiaItemView(parent.context))
    }
}
