/*
 * Holds a referral amount as a String rather than a numeric type.
 */
package app.referral.model

class ReferralAmount(val referralAmount: String)
