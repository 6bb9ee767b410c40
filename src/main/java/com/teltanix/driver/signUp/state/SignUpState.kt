/*
 * Holds one driver's sign-up progress in a single mutable record, with every field defaulting to
 * null or false so that an empty instance means nothing has been entered yet.
 */
package com.teltanix.driver.signUp.state

import androidx.annotation.Keep

import com.teltanix.driver.signUp.enums.DriverReferrerSource
import com.teltanix.driver.signUp.enums.SignUpAvailability

import org.joda.time.DateTime

/**
 * Keep stops code shrinking from removing or renaming this class. Every property is a var, so
 * callers edit it in place. The generated equals and copy cover all twenty fields. The Joda
 * DateTime timestamps stay null until that step happens.
 */
@Keep
data class SignUpState(
    var phoneNumber: String? = null,

    var phoneNumberVerified: Boolean = false,

    var firstName: String? = null,

    var lastName: String? = null,

    var email: String? = null,

    var referrerSource: DriverReferrerSource? = null,

    var referralCode: String? = null,

    var completedRequirements: Boolean = false,

    var availability: List<SignUpAvailability>? = null,

    var experience: List<DriverExperience>? = null,

    var zipcode: String? = null,

    var city: String? = null,

    var state: String? = null,

    var documents: List<Document>? = null,

    var useDocumentUploadFlow: Boolean = false,

    var trainingStartedAt: DateTime? = null,

    var submittedSummaryAt: DateTime? = null,

    var termsAcceptedAt: DateTime? = null,

    var termsAcceptedVersion: String? = null,

    var confirmedDocFlow: Boolean = false

)
