/*
 * Inflates the contact card layout into this frame and forwards taps on its contact button to the
 * assigned listener.
 */
package com.teltanix.driver.rideFlow.dropOff.contactCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ContactCardBinding

class ContactCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ContactCardBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: ContactCardListener? = null

    init {
        binding.contactButton.setOnClickListener {
            // With no listener set, taps are ignored.
            listener?.onClick()
        }
    }

    interface ContactCardListener {
        fun onClick()
    }
}
