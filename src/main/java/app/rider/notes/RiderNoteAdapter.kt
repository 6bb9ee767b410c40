/*
 * Recycler adapter for rider note models that, whatever the view type, builds each row as a fresh
 * RiderNoteRowView from the parent's context wrapped in an ItemViewHolder.
 */
package app.rider.notes

import android.view.ViewGroup
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteRowView
import us.cylevik.common.view.ItemViewHolder

class RiderNoteAdapter : app.adapter.BaseRecyclerAdapter<RiderNoteModel, RiderNoteRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val rowView = RiderNoteRowView(parent.context)
        return ItemViewHolder(rowView)
    }

}
