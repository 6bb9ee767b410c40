/*
 * Keeps at most one header row, a CharSequence shown by a HelpHeaderRowView. setHeaderText adds
 * the text when the list is empty and otherwise replaces position 0, while clear2 empties the list
 * and reports the removal of position 0.
 */
package app.selneria.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripInProgress.selneRia.viewItem.HelpHeaderRowView
import us.cylevik.common.view.ItemViewHolder

class HelpHeaderAdapter : BaseRecyclerAdapter<CharSequence, HelpHeaderRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = HelpHeaderRowView(parent.context)
        return ItemViewHolder(view)
    }

    init {
        setHasStableIds(true)
    }

    fun setHeaderText(msg: CharSequence) {
        if (items.isEmpty()) addItem(msg)
        else replaceItem(msg, 0)
    }

    fun clear2() {
        if (items.size >= 1) {
            items.clear()
            notifyItemRemoved(0)
        }
    }
}
