/*
 * Immutable display data for one series ride card; tags may be null.
 */
package series.rides

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow

/**
 * Data-class equality compares every field, including both lists, which the adapter's content diff
 * relies on.
 */
data class SeriesRideModel(
    val uuid: String,
    val startTime: String,
    val endTime: String,
    val estEarnings: String,
    val repeatingDays: String,
    val addressList: List<AddressRow>,
    val tags: List<DynamicTagItem>?,
)
