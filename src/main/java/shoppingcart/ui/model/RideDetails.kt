/*
 * Holds preformatted display strings for one ride, its address rows and optional, nullable tags.
 */
package shoppingcart.ui.model

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow

class RideDetails(
    val startTime: String,
    val endTime: String,
    val date: String,
    val estEarnings: String,
    val addressList: List<AddressRow>,
    val tags: List<DynamicTagItem>?
)
