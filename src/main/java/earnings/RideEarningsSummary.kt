/*
 * Display data for a ride's earnings: start and end times, booster text, an earnings string,
 * addresses, an optional color and a settable cents amount.
 */
package earnings

import androidx.annotation.ColorInt
import models.AddressInfo

class RideEarningsSummary(
    val startTime: String,
    val endTime: String,
    val riderBoosterText: String?,
    val estEarnings: String,
    val addressList: MutableList<AddressInfo>,
    @ColorInt
    val earningsColor: Int? = null,
    var estEarningsCents: Int? = null,
)
