/*
 * Shows the driver-approved screen. Its sign-in button opens LoginFlowActivity and finishes this
 * activity, so back navigation does not return to it.
 */
package com.teltanix.driver.signUp.web

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityDriverApprovedBinding
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import us.cylevik.common.mvvm.BaseMvvmActivity

class DriverApprovedActivity : BaseMvvmActivity<ErrorHandlingViewModel>() {
    private val binding: ActivityDriverApprovedBinding by lazy(LazyThreadSafetyMode.NONE) {
        ApprovedBindingInflater(this)()
    }

    override fun createViewModel(): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding runs the lazy inflation through ApprovedBindingInflater.
        setContentView(binding.root)

        binding.signInButton.setOnClickListener {
            startActivity(Intent(applicationContext, LoginFlowActivity::class.java))
            // Removes this screen from the back stack once login has started.
            finish()
        }
    }
}
