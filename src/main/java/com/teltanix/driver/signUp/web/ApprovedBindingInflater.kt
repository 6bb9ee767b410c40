/*
 * Wraps inflation in a callable object: each call inflates a new ActivityDriverApprovedBinding
 * from the activity's layoutInflater.
 */
package com.teltanix.driver.signUp.web

import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityDriverApprovedBinding

class ApprovedBindingInflater(
        private val activity: AppCompatActivity
) : () -> ActivityDriverApprovedBinding {
    override fun invoke(): ActivityDriverApprovedBinding {
        return ActivityDriverApprovedBinding.inflate(activity.layoutInflater)
    }
}
