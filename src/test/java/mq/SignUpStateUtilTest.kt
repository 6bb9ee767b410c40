/*
 * Unit tests for three sign-up state helpers. A phone counts only when a number is present and
 * marked verified. A full name needs both parts to be non-blank. Clearing the submission sets both
 * timestamps to null on the same object.
 */
package mq

import com.teltanix.driver.signUp.state.SignUpState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpStateUtilTest {

    @Test
    fun phoneCountsOnlyOnceVerified() {
        assertFalse(hasVerifiedPhone(SignUpState(phoneNumber = "5551234567", phoneNumberVerified = false)))
        // A verified flag without a number still fails.
        assertFalse(hasVerifiedPhone(SignUpState(phoneNumber = null, phoneNumberVerified = true)))
        assertTrue(hasVerifiedPhone(SignUpState(phoneNumber = "5551234567", phoneNumberVerified = true)))
    }

    @Test
    fun blankNamesAreMissing() {
        // A last name of whitespace only counts as missing.
        assertFalse(hasFullName(SignUpState(firstName = "Ana", lastName = "  ")))
        assertTrue(hasFullName(SignUpState(firstName = "Ana", lastName = "Lee")))
    }

    @Test
    fun clearingSubmissionDropsBothTimestamps() {
        val state = SignUpState(trainingStartedAt = org.joda.time.DateTime(), submittedSummaryAt = org.joda.time.DateTime())

        state.clearSubmissionTimestamps()

        assertTrue(state.trainingStartedAt == null && state.submittedSummaryAt == null)
    }
}
