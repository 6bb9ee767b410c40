/*
 * Builds the rows of a contact list that mixes two row kinds. getItemViewType reports each item's
 * ViewType ordinal, and onCreateViewHolder turns that ordinal back into the matching view. The
 * listener is passed to each view when it is built, so calling setListener affects only rows
 * created afterwards.
 */
package app.contact.list

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.contact.list.ContactListItem.ViewType
import com.teltanix.driver.rideFlow.contactRiders.adapter.contact.ContactUserItemView
import com.teltanix.driver.rideFlow.contactRiders.adapter.details.RiderDetailItemView
import us.cylevik.common.view.ItemViewHolder

class ContactListAdapter : BaseRecyclerAdapter<ContactListItem, RiderDetailItemView>() {

    private var listener: ContactListListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // This relies on getItemViewType returning ordinals. A value outside the enum's range
        // throws.
        val type = ViewType.values()[viewType]
        val view = when (type) {
            ViewType.RIDER_DETAILS -> RiderDetailItemView(parent.context, listener)
            ViewType.USER_CONTACT -> ContactUserItemView(parent.context, listener)
        }
        return ItemViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    fun setListener(listener: ContactListListener?) {
        this.listener = listener
    }
}
