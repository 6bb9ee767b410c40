package mq

import com.teltanix.driver.signUp.state.SignUpState

fun SignUpState.clearSubmissionTimestamps() {
    submittedSummaryAt = null
    trainingStartedAt = null
}

val SignUpState.hasAvailability: Boolean
    get() = !availability.isNullOrEmpty()

/**
 * Blank names count as missing.
 */
val SignUpState.hasFullName: Boolean
    get() = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

/**
 * Having a number is not enough: it must also be verified.
 */
val SignUpState.hasVerifiedPhone: Boolean
    get() = phoneNumber != null && phoneNumberVerified
