package app.signup

import com.teltanix.driver.signUp.enums.SignUpAvailability

/**
 * selected and index are mutable and default to false and 0.
 */
class SignUpOption(
    val text: String,
    val type: SignUpAvailability,
    var isSelected: Boolean = false,
    var index: Int = 0,
)
