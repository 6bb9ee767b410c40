/*
 * Supplies recycler rows for contact support items; every row view created here gets the same
 * listener, so text and call taps all go to one owner.
 */
package app.contactsupport

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.tripInProgress.contactSupport.adapter.ContactSupportRowView
import us.cylevik.common.view.ItemViewHolder

class ContactSupportAdapter(
    private val listener: ContactSupportListener
) : BaseRecyclerAdapter<ContactSupportItem, ContactSupportRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ContactSupportRowView(parent.context, listener))
    }
}
