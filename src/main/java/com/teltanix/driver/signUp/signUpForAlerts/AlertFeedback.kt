/*
 * Pairs a string resource with a color resource so that a message and its tint travel together.
 */
package com.teltanix.driver.signUp.signUpForAlerts

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class AlertFeedback(@StringRes val text: Int, @ColorRes val color: Int)
