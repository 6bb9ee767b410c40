/*
 * Display-ready series fields held as preformatted strings, plus address rows and optional tags.
 */
package app.marketplace.seriesrides

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow

class SeriesDetails(
    val startTime: String,
    val endTime: String,
    val estEarnings: String,
    val repeatingDays: String,
    val addressList: List<AddressRow>,
    val tags: List<DynamicTagItem>?
)
