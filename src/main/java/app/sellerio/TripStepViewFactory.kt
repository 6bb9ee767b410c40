package app.sellerio

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripInProgress.overview.adapterSteps.TripStepRowView
import us.cylevik.common.view.ItemViewHolder

class TripStepViewFactory : BaseRecyclerAdapter<TripStepItem, TripStepRowView>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ItemViewHolder {
    val context = parent.context
    // viewType is ignored, so every row is a TripStepRowView created from the parent's context.
    return ItemViewHolder(TripStepRowView(context))
  }
}
