/*
 * Builds the login screen's view binding by inflating it with the given activity's layout
 * inflater, for use as a lazy initializer.
 */
package com.teltanix.driver.loginFlow.login.view

import androidx.appcompat.app.AppCompatActivity
import app.binding.LoginFlowBinding

internal class LoginBindingInitializer(private val activity: AppCompatActivity) : () -> LoginFlowBinding {
    override fun invoke(): LoginFlowBinding = LoginFlowBinding.inflate(activity.layoutInflater)
}
