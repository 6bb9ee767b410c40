/*
 * Reads an optional zipcode from the intent extra set by createIntent and submits it with the
 * typed email. The view model answers through a UI state that carries a text resource and a color
 * resource, which fill a message view. The share button sends a referral text through
 * HelpLauncher.
 */
package com.teltanix.driver.signUp.signUpForAlerts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.assets.HelpLauncher
import app.binding.SignUpForAlertsBinding
import app.extensions2.getColorCompat
import app.extensions2.show
import com.teltanix.driver.R

/**
 * Lets an applicant outside the service area leave an email to be told when service reaches their
 * zipcode.
 */
class SignUpForAlertsActivity : Hilt_SignUpForAlertsActivity<SignUpForAlertsViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SignUpForAlertsBinding.inflate(layoutInflater)
    }

    /**
     * Read once, on first use. It is null when the extra was absent or was stored as null.
     */
    private val zipcode: String? by lazy { intent.getStringExtra(EXTRA_ZIPCODE) }

    override fun createViewModel(): SignUpForAlertsViewModel =
        ViewModelProvider(this).get(SignUpForAlertsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener {
            // An empty field sends an empty string, not null.
            viewModel.submitEmail(binding.emailEt.text?.toString().orEmpty(), zipcode)
        }
        binding.shareButton.setOnClickListener {
            HelpLauncher.share(getString(R.string.sign_up_referral_text), this)
        }
        // Runs in every onCreate, so the screen view is tracked again after recreation.
        viewModel.trackScreenView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each state replaces the message text and color and makes the message visible. Nothing
        // here hides it again.
        viewModel.getUiState().observe(this) { feedback ->
            binding.infoMessage.text = getString(feedback.text)
            binding.infoMessage.setTextColor(getColorCompat(feedback.color))
            binding.infoMessage.show()
        }
    }

    companion object {
        private const val EXTRA_ZIPCODE = "zipcode"

        /**
         * A null zipcode is still put into the intent, and the activity reads it back as null.
         */
        fun createIntent(context: Context, zipcode: String?) =
            Intent(context, SignUpForAlertsActivity::class.java).putExtra(EXTRA_ZIPCODE, zipcode)
    }
}
