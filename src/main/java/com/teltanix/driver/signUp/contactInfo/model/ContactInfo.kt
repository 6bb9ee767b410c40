package com.teltanix.driver.signUp.contactInfo.model

import androidx.annotation.Keep
import com.teltanix.driver.signUp.enums.DriverReferrerSource

/**
 * Contact info entered during driver sign-up.
 *
 * @param firstName the user's first name
 * @param lastName the user's last name
 * @param referrer how the user heard about the app
 * @param referralCode the user's referral code
 */
@Keep
class ContactInfo(
    val firstName: String?,
    val lastName: String?,
    val referrer: DriverReferrerSource?,
    val referralCode: String?
)
