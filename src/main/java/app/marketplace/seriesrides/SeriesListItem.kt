/*
 * One row of the series list, which can carry a header, series details or a show-more model. Each
 * is optional, and viewType defaults to 1.
 */
package app.marketplace.seriesrides

import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel

class SeriesListItem (
    val header: SeriesHeaderModel? = null,
    val series: SeriesDetails? = null,
    val showMoreModel: ShowMoreSeriesModel? = null,
    val seriesUuid: String? = null,
    val viewType: Int = TYPE_ITEM_SERIES
) {
    companion object {
        const val TYPE_ITEM_SERIES = 1
    }
}
