/*
 * One referral feed row; the adapter sets the mutable firstItem when binding.
 */
package referral.feed

data class ReferralFeedItem(
    val uuid: String,
    val date: String,
    val description: CharSequence,
    val bonusDescription: String?,
    val descriptionBoldKeys : List<String>?,
    var firstItem: Boolean = false,
)
