/*
 * Row view for a contact support item. setData fills the header and name text, and its two buttons
 * forward taps to the ContactSupportListener given to the secondary constructor.
 */
package com.teltanix.driver.tripInProgress.contactSupport.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ContactSupportRowBinding
import app.contactsupport.ContactSupportItem
import app.contactsupport.ContactSupportListener
import us.cylevik.common.contract.BindableView

class ContactSupportRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle), BindableView<ContactSupportItem> {


    private val binding = ContactSupportRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.callButton.setOnClickListener { onCallClicked() }
        binding.messageButton.setOnClickListener { onTextClicked() }
    }

    /**
     * The listener is lateinit, so a row built through the attribute constructors throws
     * UninitializedPropertyAccessException on its first button tap.
     */
    constructor(context: Context, listener: ContactSupportListener) : this(context) {
        this.listener = listener
    }

    private lateinit var listener: ContactSupportListener

    /**
     * A null item leaves the previous text in place.
     */
    override fun setData(item: ContactSupportItem?) {
        item?.let {
            binding.header.text = it.header
            binding.name.text = it.name
        }
    }

    override fun isItemClickable(): Boolean {
        return false
    }

    /**
     * The call button ends in listener.onTextClicked and the message button in
     * listener.onCallClicked. Keep this mapping in step with the listener's implementation.
     */
    private fun onCallClicked() {
        listener.onTextClicked()
    }

    private fun onTextClicked() {
        listener.onCallClicked()
    }
}
