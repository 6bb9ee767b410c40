/*
 * Exposes the generated bind function as a reusable View-to-binding object for the viewBinding
 * delegate.
 */
package com.teltanix.driver.signUp.contactInfo

import android.view.View
import app.binding.FragmentSignUpContactInfoBinding

internal object SignUpContactInfoBinder: (View) -> FragmentSignUpContactInfoBinding by FragmentSignUpContactInfoBinding::bind
