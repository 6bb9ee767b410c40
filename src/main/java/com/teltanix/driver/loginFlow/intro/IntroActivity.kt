/*
 * Shows the driver intro screen with a version label and buttons that open the login flow or an
 * external sign-up page. onCreate sets a translucent status bar, inflates the view binding as the
 * content view, wires the click listeners in setupViews, and then logs an analytics event that the
 * intro was viewed.
 */
package com.teltanix.driver.loginFlow.intro

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import app.binding.IntroBinding
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import app.extensions2.getDimensionPixels as dimen
import extensions.setPaddingBottom
import helpers.UrlLauncher
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel

class IntroActivity() : BaseMvvmActivity<BaseViewModel>() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate. It has no
     * synchronization because it is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        IntroBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status-bar flag is added before the content view is set. The apply and also blocks
        // only order the steps: content, then views, then analytics.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS).apply {
            setContentView(binding.root)
            setupViews()
        }.also {
            Analytics.logIntroViewed(this@IntroActivity)
        }
    }

    /**
     * The view model is scoped to this activity through ViewModelProvider.
     */
    override fun createViewModel() = ViewModelProvider(this).get(BaseViewModel::class.java)


    private fun setupViews() {

        // The version name and build number are formatted into the version_name string resource.
        binding.version.text = getString(R.string.version_name, "5.5.0", 916)

        binding.footerLogo.setPaddingBottom(dimen(R.dimen.standard_margin_XXXL))

        binding.loginButton.setOnClickListener { openLoginFlow() }
        binding.footerLogo.setOnLongClickListener { isDevMenuEnabled() }
        // One lambda serves both sign-up buttons, so they behave the same.
        val signUpClickListener: (View) -> Unit = { openSignUpPage() }
        binding.signUpButton.setOnClickListener(signUpClickListener)
        binding.secondSignUpButton.setOnClickListener(signUpClickListener)
    }

    private fun openSignUpPage() {
        val uri = "https://www.rides.example/driver-sign-up#apply-now"
        UrlLauncher.openUrl(uri, this)
        Analytics.logSignUpClicked(applicationContext)
    }

    /**
     * The login flow is started without finishing this activity.
     */
    private fun openLoginFlow() {
        val intent = Intent(applicationContext, LoginFlowActivity::class.java)
        startActivity(intent)
    }

    private fun isDevMenuEnabled(): Boolean {
        return false
    }
}
