/*
 * Lists the reasons a sign-up is unqualified, each with the label sent to analytics.
 */
package com.teltanix.driver.signUp.unqualified

import androidx.annotation.Keep

@Keep
enum class UnqualifiedType(val screenDescription: String) {
    AVAILABILITY("Unqualified Availability"), CAREGIVING("Unqualified Caregiving"), GENERAL("Unqualified General Requirements")
}
