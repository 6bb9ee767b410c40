/*
 * Holds one trip schedule's display text, addresses, optional tags and uuid, and a view type of
 * either defaultViewType (1) or altViewType (2).
 */
package app.trips

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class TripSchedule(
    val title: String,
    val timeRange: String,
    val repeatingDays: String,
    val addressList: List<SeriesAddress>,
    val tags: List<DynamicTagItem>? = null,
    val uuid: String? = null,
    val viewType: Int = defaultViewType,
) {
    /**
     * Builds a placeholder with blank text and no addresses that carries only a view type.
     */
    constructor(viewType: Int) : this("", "", "", emptyList(), viewType = viewType)

    companion object ViewTypes {
        val defaultViewType = 1
        val altViewType = 2
    }
}
