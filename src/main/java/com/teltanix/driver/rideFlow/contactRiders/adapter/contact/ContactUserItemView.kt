/*
 * Shows one rider as a contact list row, filling a header and name from the bound item and passing
 * its two button taps to an optional list listener. Binding stores the rider that the click
 * handlers later pass on, so a row must be bound before it is tapped.
 */
package com.teltanix.driver.rideFlow.contactRiders.adapter.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ContactUserItemBinding
import app.contact.list.ContactListItem
import app.contact.list.ContactListListener
import riderinfo.RiderInfo
import us.cylevik.common.contract.BindableView

class ContactUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ContactListItem> {

    private val binding: ContactUserItemBinding = ContactUserItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private lateinit var contact: RiderInfo

    private var listener: ContactListListener? = null

    /**
     * Only this constructor sets a listener; views built through the layout constructors leave it
     * null, so taps do nothing.
     */
    constructor(context: Context, listener: ContactListListener?) : this(context) {
        this@ContactUserItemView.listener = listener
    }

    init {
        layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.callButton.setOnClickListener { onChatClicked(it) }
        binding.messageButton.setOnClickListener { onCallClicked(it) }
    }

    override fun isItemClickable() = false

    /**
     * A null item, or one without a contact, returns early and keeps the text and rider shown
     * before.
     */
    override fun setData(item: ContactListItem?) {
        if (item == null) {
            return
        }

        item.contactItem?.let {
            contact = it
            binding.header.text = it.userDescription
            binding.name.text = contact.name
        }
    }

    private fun onChatClicked(v: View) {
        listener?.onContactRemoved(contact)
    }

    private fun onCallClicked(v: View) {
        listener?.onContactSelected(contact)
    }
}
