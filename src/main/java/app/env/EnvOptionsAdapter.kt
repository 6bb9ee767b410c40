/*
 * Recycler adapter for environment rows that keeps a single row checked. Selecting a row checks it
 * and unchecks all the others.
 */
package app.env

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.testScreen.env.adapter.EnvOptionView
import us.cylevik.common.view.ItemViewHolder

class EnvOptionsAdapter : BaseRecyclerAdapter<EnvOption, EnvOptionView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(view = EnvOptionView(parent.context))
    }

    fun selectItem(position: Int) {
        // Tapping the row that is already checked does nothing.
        if (items[position].isChecked) return

        for (i in 0 until itemCount) {
            items[i].isChecked = i == position
            // Only the other rows are refreshed here. For example, selecting position 2 of 4
            // notifies rows 0, 1 and 3.
            if (i != position) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Throws NoSuchElementException if no row is checked.
     */
    val selectedItem: EnvOption
        get() = items.first { it.isChecked }
}
