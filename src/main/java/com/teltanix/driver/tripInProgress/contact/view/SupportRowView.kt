/*
 * Reuses the contact row layout for a fixed driver support entry and forwards its two buttons to
 * an ActionCallbacks listener. setData ignores its item and fills the header, name and background
 * from resources, so any item, null included, gives the same row. Unlike ContactRowView it never
 * changes button visibility, so both actions stay as the layout defines them. A listener can be
 * set only through the two-argument constructor; without one, taps do nothing.
 */
package com.teltanix.driver.tripInProgress.contact.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TripContactRowViewBinding
import com.teltanix.driver.R
import app.contact.model.ContactItem
import app.events.ActionCallbacks
import us.cylevik.common.contract.BindableView

class SupportRowView : FrameLayout, BindableView<ContactItem> {
    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, listener: ActionCallbacks?) : this(context, null as AttributeSet?) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        binding = TripContactRowViewBinding.inflate(inflater, this, true)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.callButton.setOnClickListener { callSupport() }
        binding.messageButton.setOnClickListener { messageSupport() }
    }

    private val binding: TripContactRowViewBinding

    private var listener: ActionCallbacks? = null

    /**
     * The item argument is unused; the row content always comes from string and drawable
     * resources.
     */
    override fun setData(item: ContactItem?) {
        binding.header.text = context?.getString(R.string.hsd)
        binding.name.text = context?.getString(R.string.driver_support_capital)
        // The distinct background sets this row apart from contact rows that share the same
        // layout.
        binding.contentLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_white_ice_4)
    }

    private fun callSupport() {
        // Call maps to onDismiss and message to onConfirm. CyreLixActivity dials or texts the
        // support numbers there.
        listener?.onDismiss()
    }

    private fun messageSupport() {
        listener?.onConfirm()
    }
}
