/*
 * Holds rider profile data as read-only properties with no logic; only the image URL, tags and the
 * three note fields are nullable.
 */
package app.rider

import androidx.annotation.DrawableRes
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderProfile(
        @DrawableRes val imageRes: Int,
        val imageUrl: String?,
        val displayName: String,
        val firstName: String,
        val tags: List<DynamicTagItem>?,
        val notes: String?,
        val riderLocationNotes: String?,
        val waypointNotes: String?,
        val secretWord: String,
        val birthday: String,
        val confirmed: Boolean,
        val toolbarTitle: String,
        val riderDescription: String
)
