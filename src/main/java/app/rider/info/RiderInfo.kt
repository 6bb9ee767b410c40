/*
 * Holds a rider's name, description and optional tags for display.
 */
package app.rider.info

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderInfo(
        val name: String,
        val description: String,
        val tags: List<DynamicTagItem>?
)
