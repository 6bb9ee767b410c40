/*
 * The screen states a series list can be in, with items only when Loaded.
 */
package app.marketplace.seriesrides

sealed class SeriesState {
    object Idle : SeriesState()
    object Loading: SeriesState()
    class Loaded(val items : List<SeriesListItem>) : SeriesState()
    class Error(val errorMessage: String) : SeriesState()
    object Empty: SeriesState()

}
