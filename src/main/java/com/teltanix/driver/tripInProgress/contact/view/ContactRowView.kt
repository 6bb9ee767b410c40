/*
 * Shows one contact as a row with a header, a name and call and message buttons, and forwards taps
 * to a ResultCallbacks listener. setData keeps the item and sets text and visibility from it. The
 * click handlers read that kept item, so a tap before setData, or after setData(null), does
 * nothing. A listener can be set only through the two-argument constructor, so a row built any
 * other way ignores taps.
 */
package com.teltanix.driver.tripInProgress.contact.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TripContactRowViewBinding
import app.contact.model.ContactItem
import app.events.ResultCallbacks
import app.extensions2.isBlankText
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class ContactRowView : FrameLayout, BindableView<ContactItem> {
    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, listener: ResultCallbacks?) : this(context, null as AttributeSet?) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this FrameLayout, so the row
        // needs no further addView.
        binding = TripContactRowViewBinding.inflate(inflater, this, true)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.callButton.setOnClickListener { callContact() }
        binding.messageButton.setOnClickListener { messageContact() }
    }

    private val binding: TripContactRowViewBinding
    private var currentItem: ContactItem? = null

    private var listener: ResultCallbacks? = null

    override fun setData(item: ContactItem?) {
        currentItem = item
        binding.header.text = item?.title
        binding.name.text = item?.name
        // The header is hidden whenever the title is blank text, while the name is always shown.
        binding.header.showIf(!(item?.title).isBlankText())
        // The no-number label and the action buttons use opposite tests on the same phone number,
        // so a blank number shows only the label and a non-blank number shows only the call and
        // message buttons with their separator.
        binding.noPhoneNumLabel.showIf((item?.phoneNumber).isBlankText())
        setActionsVisible(!(item?.phoneNumber).isBlankText())
    }

    private fun callContact() {
        val item = currentItem ?: return
        // Calling is reported through onError and messaging through onResult. CyreLixActivity
        // dials or texts in those callbacks.
        listener?.onError(item)
    }

    private fun messageContact() {
        val item = currentItem ?: return

        listener?.onResult(item)
    }

    private fun setActionsVisible(visible: Boolean) {
        binding.messageButton.showIf(visible)
        binding.contactSeparator.showIf(visible)
        binding.callButton.showIf(visible)
    }
}
