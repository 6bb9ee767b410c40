package us.cylevik.client.request.driverSignUp

import org.joda.time.DateTime

/**
 * Full sign-up payload. referrerSource and referral may be null. Acceptance of the terms is
 * recorded as a Joda DateTime together with the accepted version string.
 */
class SignUpRequest(
        val phoneNumber: String,
        val zipcode: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val referrerSource: ApiReferrerSource?,
        val referral: String?,
        val availability: Availability,
        val experience: List<DriverExperienceItem>,
        val acceptedTermsAt: DateTime,
        val acceptedTermsVersion: String
)
