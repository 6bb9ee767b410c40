/*
 * Ride summary with ride and commute distance and time held as strings, rider avatars, labels,
 * optional tags and a must-be-met FAQ flag.
 */
package rides

import app.user.avatar.UserAvatarModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RideSummary(
    val rideMiles: String,
    val rideMinutes: String,
    val commuteMiles: String,
    val commuteMinutes: String,
    val riderImages: List<UserAvatarModel>,
    val riderDescription: String,
    val commuteLabel: String,
    val tags: List<DynamicTagItem>?,
    val showMustBeMetFaq: Boolean
)
