package app.vellaren

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripDetails.old.adapterDorvaNex.RiderNotesWithTagItemView
import us.cylevik.common.view.ItemViewHolder

class RiderNotesViewFactory : BaseRecyclerAdapter<RiderNoteData, RiderNotesWithTagItemView>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ItemViewHolder {
    val context = parent.context
    // viewType is ignored, so every row gets a new RiderNotesWithTagItemView built from the
    // parent's context.
    return ItemViewHolder(RiderNotesWithTagItemView(context))
  }
}
