/*
 * Shows support contact details and turns taps into support actions. A tap on the email text or
 * its icon is tracked and opens an email to the support address. A tap on the number or its icon
 * is tracked and dials the support number. The email subject is stored by setEmailSubject and read
 * only at send time, so a change applies from the next tap.
 */
package com.teltanix.driver.view.contactInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.assets.ContactIntents
import app.assets.HelpLauncher
import app.binding.ContactInfoBinding
import app.analytics.events3.TappedSupportEmailEvent
import app.analytics.events3.TappedSupportNumberEvent
import com.teltanix.driver.R
import extensions.analytics

class ContactInfoView : FrameLayout {

    private val binding: ContactInfoBinding
    /**
     * Stays empty until setEmailSubject is called, and is used as the subject of each support
     * email.
     */
    private var emailSubject = ""
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // binding is a val without an initializer, so it must be assigned here, before
        // onFinishInflate uses it.
        binding = ContactInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun callSupport() {
        context.analytics.track(TappedSupportNumberEvent())
        ContactIntents.dialSupportNumber(context)
    }

    private fun sendSupportEmail() {
        context.analytics.track(TappedSupportEmailEvent())
        // The recipient array holds only the support_email string, and the second argument is
        // passed as null.
        HelpLauncher.sendEmail(
            emailSubject, null, arrayOf(context.getString(R.string.support_email)), context)
    }

    private fun onEmailClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendSupportEmail()
    }

    private fun onEmailIconClick(@Suppress("UNUSED_PARAMETER") view: View){
        sendSupportEmail()
    }

    private fun onCallClick(@Suppress("UNUSED_PARAMETER") view: View) {
        callSupport()
    }

    private fun onCallIconClick(@Suppress("UNUSED_PARAMETER") view: View) {
        callSupport()
    }

    /**
     * Listeners are attached only here, and the framework calls this after the view itself has
     * been inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.contactEmail.setOnClickListener { onEmailClick(it) }
        binding.emailIcon.setOnClickListener { onEmailIconClick(it) }
        binding.contactNumber.setOnClickListener { onCallClick(it) }
        binding.callIcon.setOnClickListener { onCallIconClick(it) }
    }

    public fun setEmailSubject(subject: String) {
        emailSubject = subject
    }

    public fun getEmailSubject(): String {
       return emailSubject
    }
}
