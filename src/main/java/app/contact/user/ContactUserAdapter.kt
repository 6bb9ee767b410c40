/*
 * Supplies a list of ContactUser items in which every row is a ContactUserRowView. The listener is
 * handed to each view at creation, so setListener only reaches rows created after the call.
 */
package app.contact.user

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.commonAdapter.contactUser.ContactUserRowView
import us.cylevik.common.view.ItemViewHolder

class ContactUserAdapter : BaseRecyclerAdapter<ContactUser, ContactUserRowView>() {

    private var listener: ContactUserListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ContactUserRowView(parent.context, listener)
        return ItemViewHolder(view)
    }

    fun setListener(listener: ContactUserListener?) {
        this.listener = listener
    }
}
