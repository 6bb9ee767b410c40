/*
 * A screen shown when the entered phone number already has an account, with a header that names
 * the number in the bold typeface. It reads the number from the extra that createIntent writes and
 * sends an analytics event when it is created. Back closes the screen. Sign in opens the login
 * flow and keeps this screen open. Change number returns RESULT_OK with change_number set to true
 * and closes the screen, so the caller can clear its number field.
 */
package com.teltanix.driver.signUp.phoneNumber

import extensions.getAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.assets.TypefaceProvider
import com.teltanix.driver.R
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import app.binding.ExistingAccountBinding
import app.analytics.events3.AlreadyHaveAccount
import app.analytics.events3.TappedSignInInsteadEvent
import app.extensions2.typefaceSubstring
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.viewmodel.ErrorHandlingViewModel

internal class ExistingAccountActivity: BaseMvvmActivity<ErrorHandlingViewModel>() {

    /**
     * Inflated the first time it is read, which happens in onCreate before setContentView, with no
     * thread locking.
     */
    private val bindingLazy: ExistingAccountBinding by lazy(LazyThreadSafetyMode.NONE) {
        ExistingAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.root)
        setupViews()
        getAnalytics().sendTrack(AlreadyHaveAccount())
    }

    override fun createViewModel(): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    private fun setupViews() {
        // If the extra is missing, this falls back to an empty string.
        val formattedPhoneNumber = intent.getStringExtra("formatted_phone_number") ?: ""
        val centraNo2Bold = TypefaceProvider.getCentraNo2Bold(application)
        val header = getString(R.string.existing_account_header, formattedPhoneNumber)
        // Applies the bold typeface only to the number's text inside the formatted header.
        val existingHeader = header.typefaceSubstring(centraNo2Bold, formattedPhoneNumber)
        bindingLazy.header.text = existingHeader
        bindingLazy.backButton.setOnClickListener { onBackPressed() }
        bindingLazy.signInButton.setOnClickListener { navigateToLogin() }
        bindingLazy.changeNumberButton.setOnClickListener {
            // PhoneNumberFragment.handleActivityResult reads this flag to clear its number field.
            val data = Intent().apply {
                putExtra("change_number", true)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun navigateToLogin() {
        // This activity is not finished, so pressing back on the login screen returns here.
        startActivity(Intent(applicationContext, LoginFlowActivity::class.java))
        getAnalytics().sendScreen(TappedSignInInsteadEvent())
    }

    companion object {
        /**
         * The extra key must match the one setupViews reads.
         */
        fun createIntent(context: Context, formattedPhoneNumber: String): Intent {
            return Intent(context, ExistingAccountActivity::class.java).apply {
                putExtra("formatted_phone_number", formattedPhoneNumber)
            }
        }
    }
}
