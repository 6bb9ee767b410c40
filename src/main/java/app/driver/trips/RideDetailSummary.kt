/*
 * Holds formatted display text for a ride's times, earnings and metadata, along with its address
 * stops, optional tags and a promotion flag.
 */
package app.driver.trips

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RideDetailSummary(
        val startTime: String,
        val endTime: String,
        val estEarnings: String,
        val metaData: String,
        val addressList: List<AddressStop>,
        val tags: List<DynamicTagItem>?,
        val includesPromotion: Boolean
)
