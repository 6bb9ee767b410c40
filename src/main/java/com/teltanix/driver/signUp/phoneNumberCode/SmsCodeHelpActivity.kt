/*
 * Shows help for a driver who did not get the sign-up SMS code: a header naming the number,
 * support call and email actions, and two buttons that hand a choice back to the caller. Callers
 * start it through newIntent and read a RESULT_OK intent carrying true under "send_new_code" or
 * "change_number". Leaving with back sets no result, so Android delivers RESULT_CANCELED.
 */
package com.teltanix.driver.signUp.phoneNumberCode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.DidntGetText
import app.analytics.events3.TappedSupportEmailEvent
import app.analytics.events3.TappedSupportNumberEvent
import app.assets.ContactIntents
import app.assets.HelpLauncher
import app.assets.TypefaceProvider
import app.binding.SmsCodeHelpBinding
import app.extensions2.typefaceSubstring
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.getAnalytics
import us.cylevik.common.mvvm.BaseMvvmActivity

class SmsCodeHelpActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {

    companion object {
        private const val EXTRA_PHONE = "formatted_phone_number"

        fun newIntent(context: Context, formattedPhoneNumber: String): Intent =
            Intent(context, SmsCodeHelpActivity::class.java).apply {
                putExtra(EXTRA_PHONE, formattedPhoneNumber)
            }
    }

    /**
     * Unsynchronized lazy that is first read in onCreate, so the layout is inflated when
     * setContentView needs it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SmsCodeHelpBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupContent()
        getAnalytics().sendScreen(DidntGetText())
    }

    override fun createViewModel() = ViewModelProvider(
        this
    ).get(ErrorHandlingViewModel::class.java)

    private fun setupContent() {
        // A missing extra becomes an empty string. The number is passed both into the header
        // string and to typefaceSubstring with the bold face.
        val formattedPhone = intent.getStringExtra(EXTRA_PHONE).orEmpty()
        val boldFont = TypefaceProvider.getCentraNo2Bold(application)
        val headerRaw = getString(R.string.no_sms_code_header, formattedPhone)
        val headerStyled = headerRaw.typefaceSubstring(boldFont, formattedPhone)
        binding.header.text = headerStyled

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The icon and the number text share one action, so either tap dials support and sends the
        // same event.
        binding.callIcon.setOnClickListener {
            callSupport()
        }

        binding.emailIcon.setOnClickListener {
            emailSupport()
        }

        binding.contactNumber.setOnClickListener {
            callSupport()
        }

        binding.contactEmail.setOnClickListener {
            emailSupport()
        }

        binding.sendCodeButton.setOnClickListener {
            finishWithSendNewCode()
        }

        binding.changeNumberButton.setOnClickListener {
            finishWithChangeNumber()
        }
    }

    private fun callSupport() {
        ContactIntents.dialSupportNumber(this)
        getAnalytics().sendTrack(TappedSupportNumberEvent())
    }

    /**
     * The email has a subject but no body (null is passed).
     */
    private fun emailSupport() {
        val email = arrayOf(getString(R.string.support_email))
        val subject = getString(R.string.sms_code_help_subject)
        HelpLauncher.sendEmail(subject, null, email, applicationContext)
        getAnalytics().sendTrack(TappedSupportEmailEvent())
    }

    /**
     * Both finish paths return RESULT_OK and differ only in which extra is set, so the caller must
     * check the extras rather than the result code.
     */
    private fun finishWithSendNewCode() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("send_new_code", true) })
        finish()
    }

    private fun finishWithChangeNumber() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("change_number", true) })
        finish()
    }
}
