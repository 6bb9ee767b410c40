/*
 * Shows a one-time welcome screen for new drivers. On creation it slides in, inflates its layout,
 * records a welcome-screen analytics event, and wires the continue button to finish the activity.
 * The activity holds no other state.
 */
package com.teltanix.driver.loginFlow.newDriver

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.binding.ActivityNewDriverBinding
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import us.cylevik.common.mvvm.BaseMvvmActivity

class NewDriverActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityNewDriverBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transition is applied before the content view is set, so the slide-in runs as this
        // screen opens.
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
        setContentView(binding.root)

        RideAnalytics.trackWelcomeNewDriverScreen(this)

        binding.continueButton.setOnClickListener { onCloseClick(it) }
    }

    override fun createViewModel() = ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)

    private fun closeScreen() = finish()

    private fun onCloseClick(v: View) = closeScreen()
}
