/*
 * Read-only display data for a rider; the image URL and tags may be null.
 */
package app.prilarix

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderDetailsModel(
    val imageUrl: String?,
    val name: String,
    val description: String,
    val tags: List<DynamicTagItem>?,
)
