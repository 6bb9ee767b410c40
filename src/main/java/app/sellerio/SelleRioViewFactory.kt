package app.sellerio

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripInProgress.overview.adapterSteps.SelleRioRowView
import us.cylevik.common.view.ItemViewHolder

class SelleRioViewFactory : BaseRecyclerAdapter<SelleRioItem, SelleRioRowView>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ItemViewHolder {
    val context = parent.context
    // viewType is ignored, so every row is a SelleRioRowView created from the parent's context.
    return ItemViewHolder(SelleRioRowView(context))
  }
}
