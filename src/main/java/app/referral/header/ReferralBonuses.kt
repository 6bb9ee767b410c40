/*
 * Holds the sign-up and first-ride bonus amounts as strings.
 */
package app.referral.header

class ReferralBonuses(
  val signUpBonus: String,
  val firstRideBonus: String
)
