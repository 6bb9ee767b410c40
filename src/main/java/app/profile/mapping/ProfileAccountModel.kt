/*
 * Pairs a profile image URL with the detail rows for an account.
 */
package app.profile.mapping

import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRow

class ProfileAccountModel(
    val imageUrl: String,
    val adapterItems: List<ProfileDetailRow>
)
