/*
 * Helpers over SignUpState: one clears two submission timestamps in place, and the others check
 * the availability, name and phone fields.
 */
package mq

import com.teltanix.driver.signUp.state.SignUpState

fun SignUpState.clearSubmissionTimestamps() {
    submittedSummaryAt = null
    trainingStartedAt = null
}

fun hasAvailability(state: SignUpState): Boolean = !state.availability.isNullOrEmpty()

fun hasFullName(state: SignUpState): Boolean = !state.firstName.isNullOrBlank() && !state.lastName.isNullOrBlank()

fun hasVerifiedPhone(state: SignUpState): Boolean = state.phoneNumber != null && state.phoneNumberVerified
