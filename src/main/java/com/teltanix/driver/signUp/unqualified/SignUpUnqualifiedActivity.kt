/*
 * Shows the sign-up rejection screen. createIntent packs a decline message and the UnqualifiedType
 * name into extras. onCreate inflates the layout, parses the type, wires the back and share
 * buttons, then logs screen and track events. The type must be parsed before showUnqualifiedScreen
 * or shareReferral run, because both read the lateinit field. Sharing sends referral text through
 * HelpLauncher and tracks which screen it came from.
 */
package com.teltanix.driver.signUp.unqualified

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.ShareSignUpInvite
import app.analytics.events3.Unqualified
import app.analytics.events3.UnqualifiedAvailabilityEvent
import app.analytics.events3.UnqualifiedCaregiving
import app.analytics.events3.UnqualifiedGeneralRequirements
import app.assets.HelpLauncher
import app.binding.SignUpUnqualifiedBinding
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.analytics
import us.cylevik.common.mvvm.BaseMvvmActivity

class SignUpUnqualifiedActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {

    /**
     * Lazy without locking; the first read in onCreate inflates the layout through
     * UnqualifiedBindingInflater.
     */
    private val binding: SignUpUnqualifiedBinding by lazy(LazyThreadSafetyMode.NONE) {
        UnqualifiedBindingInflater(this)()
    }
    private lateinit var unqualifiedType: UnqualifiedType

    override fun createViewModel(): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra or an unknown name throws here, so callers build the intent with
        // createIntent.
        unqualifiedType = UnqualifiedType.valueOf(intent.getStringExtra(UNQUALIFIED_TYPE_BUNDLE_KEY)!!)
        bindViews()
        showUnqualifiedScreen()
    }

    private fun bindViews() {
        // A missing decline reason shows an empty message instead of failing.
        val declineReason = intent.getStringExtra(DECLINE_REASON_BUNDLE_KET) ?: ""
        binding.apply {
            declineMessage.text = declineReason
            backButton.setOnClickListener { onBackPressed() }
            shareButton.setOnClickListener { shareReferral() }
        }
    }

    private fun showUnqualifiedScreen() {
        // The when covers all three types with no else branch, so a new constant forces a new
        // branch here.
        val eventName = when (unqualifiedType) {
            UnqualifiedType.AVAILABILITY -> UnqualifiedAvailabilityEvent()
            UnqualifiedType.CAREGIVING -> UnqualifiedCaregiving()
            UnqualifiedType.GENERAL -> UnqualifiedGeneralRequirements()
        }
        analytics.sendScreen(eventName)
        analytics.sendTrack(Unqualified())
    }

    private fun shareReferral() {
        HelpLauncher.share(getString(R.string.sign_up_referral_text), this)
        // screenDescription tags the invite with its screen; for example, CAREGIVING sends
        // "Unqualified Caregiving".
        analytics.sendTrack(ShareSignUpInvite(mapOf("screenShared" to unqualifiedType.screenDescription)))
    }

    companion object {

        private const val DECLINE_REASON_BUNDLE_KET = "decline_reason"
        private const val UNQUALIFIED_TYPE_BUNDLE_KEY = "unqualified_type"

        fun createIntent(context: Context, declineReason: String, unqualifiedType: UnqualifiedType): Intent {
            return Intent(context, SignUpUnqualifiedActivity::class.java).apply {
                putExtra(DECLINE_REASON_BUNDLE_KET, declineReason)
                // Stored as the constant name so that onCreate can rebuild it with valueOf.
                putExtra(UNQUALIFIED_TYPE_BUNDLE_KEY, unqualifiedType.name)
            }
        }
    }
}
