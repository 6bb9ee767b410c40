/*
 * Callbacks for the two actions a referral header row reports: learn more and invite.
 */
package app.referral.header

interface ReferralHeaderListener {
  fun onLearnMoreClicked()
  fun onInviteClicked()
}
