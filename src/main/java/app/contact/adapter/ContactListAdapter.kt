/*
 * Builds the rows of a contact list, choosing each row's view from the item's viewType. Type 1
 * becomes a ContactRowView wired to contactListener, and type 2 becomes a SupportRowView wired to
 * supportListener.
 */
package app.contact.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.BaseRecyclerAdapter
import app.contact.model.ContactItem
import app.events.ActionCallbacks
import app.events.ResultCallbacks
import com.teltanix.driver.tripInProgress.contact.view.ContactRowView
import com.teltanix.driver.tripInProgress.contact.view.SupportRowView
import us.cylevik.common.view.ItemViewHolder

class ContactListAdapter: BaseRecyclerAdapter<ContactItem, ContactRowView>() {
    var contactListener: ResultCallbacks? = null
    var supportListener: ActionCallbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The listeners are read only when a holder is created, so they need to be set before the
        // list first lays out its rows.
        val view: FrameLayout? = when (viewType) {
            1 -> ContactRowView(parent.context, contactListener)
            2 -> SupportRowView(parent.context, supportListener)
            else -> null
        }

        // viewType must be 1 or 2. Any other value leaves view null, and the !! then throws.
        return ItemViewHolder(view!!)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
