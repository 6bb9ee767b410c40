package ridelist.model

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow

/**
 * This model contains the data to be shown to the user for a given trip.
 */
class RideDetailsModel(
    val startTime: String,
    val endTime: String,
    val estEarnings: String,
    val addressList: List<AddressRow>,
    val tags: List<DynamicTagItem>?,
    val includesPromotion: Boolean
)
