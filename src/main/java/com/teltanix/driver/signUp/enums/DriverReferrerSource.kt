package com.teltanix.driver.signUp.enums

import androidx.annotation.Keep

/**
 * Enum values used to indicate how the Driver referred themselves to sign up.
 */
@Keep
enum class DriverReferrerSource {
    SOCIAL_MEDIA,
    SEARCH_ENGINE,
    TV,
    RADIO,
    MAILER,
    FRIEND,
    OTHER,
}
