/*
 * Analytics event named "Applicant Referral Code Submitted", carrying the properties map it is
 * given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class ApplicantReferralCodeSubmitted(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Applicant Referral Code Submitted"
}
