/*
 * Shows help rows through a diffing adapter. Each HelpItem's viewType selects an address,
 * instructions or contact row, and the companion diff callback decides which rows count as the
 * same entry when a new list arrives. Contact rows are matched by riderId and all other rows by
 * type alone. Stable ids are turned on, with item ids built to follow that same identity: riderId
 * 5 in a type 3 row gives 5 shl 8 + 3 = 1283, and an address row gives 1.
 */
package app.selneria.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseDiffRecyclerAdapter
import app.extensions2.simpleClassName
import app.users.UserLoadListener
import com.teltanix.driver.tripInProgress.selneRia.viewItem.HelpAddressRowView
import com.teltanix.driver.tripInProgress.selneRia.viewItem.HelpContactRowView
import com.teltanix.driver.tripInProgress.selneRia.viewItem.HelpInstructionsRowView
import help.items.HelpItem
import us.cylevik.common.view.ItemViewHolder

class HelpListAdapter: BaseDiffRecyclerAdapter<HelpItem, HelpAddressRowView>(diffCallback) {
    init {
        setHasStableIds(true)
    }

    var helpListener: UserLoadListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = when (viewType) {
            1 -> HelpAddressRowView(parent.context)
            2 -> HelpInstructionsRowView(parent.context)
            // helpListener is read when the holder is created. When it is null, the contact row is
            // built without a listener.
            3 -> helpListener?.let { HelpContactRowView(parent.context, it) } ?: HelpContactRowView(parent.context)
            else -> throw IllegalArgumentException("Invalid view type in ${this.simpleClassName}")
        }
        return ItemViewHolder(view)
    }

    // The same identity as areItemsTheSame: a contact row by its rider, any other row by its type.
    override fun getItemId(position: Int): Long =
        getItem(position).let { ((it.contactItem?.riderId ?: 0).toLong() shl 8) + it.viewType }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<HelpItem>() {
            override fun areItemsTheSame(oldItem: HelpItem, newItem: HelpItem): Boolean {
                // For example, two address rows are the same whatever their content, while two
                // contact rows are the same only if the new one also has a contact with the same
                // riderId. An old row without a contact matches any new row of the same type.
                return when {
                    oldItem.viewType != newItem.viewType -> false
                    oldItem.contactItem != null -> {
                        val oldContact = oldItem.contactItem!!
                        val newContact = newItem.contactItem
                        if (newContact == null) false
                        else oldContact.riderId == newContact.riderId
                    }
                    else -> true
                }
            }

            override fun areContentsTheSame(
                oldItem: HelpItem,
                newItem: HelpItem
            ): Boolean {
                // Uses HelpItem's equals, and when it reports a difference the row is rebound.
                return oldItem == newItem
            }

        }
    }
}
