/*
 * Row view for one contact in a list, showing its description and name. Its call and message
 * buttons pass the bound contact to an optional listener. Taps on the row itself are not treated
 * as item clicks.
 */
package com.teltanix.driver.commonAdapter.contactUser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ContactUserRowBinding
import app.contact.user.ContactUser
import app.contact.user.ContactUserListener
import us.cylevik.common.contract.BindableView

class ContactUserRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ContactUser> {

    /**
     * The listener is set after the primary constructor and init block have run; without it,
     * button taps do nothing.
     */
    constructor(context: Context, listener: ContactUserListener?) : this(context) {
        this.listener = listener
    }

    private val binding = ContactUserRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only setData sets this, so data must be bound before either button is tapped.
     */
    private lateinit var contact: ContactUser
    private var listener: ContactUserListener? = null

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.callButton.setOnClickListener { listener?.onContactSelected(contact) }
        binding.messageButton.setOnClickListener { listener?.onContactTextSelected(contact) }
    }

    override fun isItemClickable(): Boolean = false

    override fun setData(data: ContactUser?) {
        if (data == null) return

        contact = data

        binding.header.text = contact.description
        binding.name.text = contact.name
    }
}
