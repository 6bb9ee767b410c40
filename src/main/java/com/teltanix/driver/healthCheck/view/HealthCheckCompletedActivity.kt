/*
 * Shows the screen that follows a finished health check. The close and done buttons both leave
 * through onBackPressed, which plays the slide-down exit animation. The base
 * ErrorHandlingViewModel is created only because BaseMvvmActivity requires a view model; this
 * screen reads nothing from it.
 */
package com.teltanix.driver.healthCheck.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import app.binding.HealthCheckCompletedBinding
import us.cylevik.common.mvvm.BaseMvvmActivity

class HealthCheckCompletedActivity : BaseMvvmActivity<BaseViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HealthCheckCompletedBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { goBackFromHeader() }
        binding.doneButton.setOnClickListener { goBack() }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun goBackFromHeader() {
        onBackPressed()
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }
}
