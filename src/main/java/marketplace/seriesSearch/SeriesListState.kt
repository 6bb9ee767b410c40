/*
 * UI states for the series list: loading, empty, a loaded item list, or an error message.
 */
package marketplace.seriesSearch

import app.marketplace.seriesrides.SeriesListItem

sealed class SeriesListState {
    object Loading : SeriesListState()
    object Empty : SeriesListState()
    class Loaded(val items: List<SeriesListItem>) : SeriesListState()
    class Error(val message: String) : SeriesListState()
}
