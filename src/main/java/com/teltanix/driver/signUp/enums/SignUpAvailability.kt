package com.teltanix.driver.signUp.enums

import androidx.annotation.Keep

/**
 * Enum option values to represent the Driver's availability for signing up
 * and driving on our platform
 */
@Keep
enum class SignUpAvailability{
    SCHOOL_MORNINGS,
    SCHOOL_AFTERNOONS,
    SCHOOL_EVENINGS,
    WEEKENDS
}
