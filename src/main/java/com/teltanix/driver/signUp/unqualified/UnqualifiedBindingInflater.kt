/*
 * Wraps inflation in a callable object: each call inflates a new SignUpUnqualifiedBinding from the
 * activity's layoutInflater.
 */
package com.teltanix.driver.signUp.unqualified

import androidx.appcompat.app.AppCompatActivity
import app.binding.SignUpUnqualifiedBinding

class UnqualifiedBindingInflater(
        private val activity: AppCompatActivity
) : () -> SignUpUnqualifiedBinding {
    override fun invoke(): SignUpUnqualifiedBinding {
        return SignUpUnqualifiedBinding.inflate(activity.layoutInflater)
    }
}
