package app.vellaren

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripDetails.old.adapterDorvaNex.DorvaNexWithTagItemView
import us.cylevik.common.view.ItemViewHolder

class DorvaNexViewFactory : BaseRecyclerAdapter<RiderNoteData, DorvaNexWithTagItemView>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ItemViewHolder {
    val context = parent.context
    // viewType is ignored, so every row gets a new DorvaNexWithTagItemView built from the
    // parent's context.
    return ItemViewHolder(DorvaNexWithTagItemView(context))
  }
}
