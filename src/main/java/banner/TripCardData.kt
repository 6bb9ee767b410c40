/*
 * Holds the display strings for one trip card: an optional banner, header lines, earnings, time
 * label, numbered addresses, tags and optional repeating days.
 */
package banner

import app.cynorex.NumberedAddress
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class TripCardData(
    val banner: PromoBanner?,
    val header: String,
    val subHeader: String,
    val earnings: String,
    val bonusEarnings: String?,
    val fareDescription: String?,
    val timeLabel: String,
    val addresses: List<NumberedAddress?>,
    val tags: List<DynamicTagItem>?,
    val repeatingDays: String? = null
)
