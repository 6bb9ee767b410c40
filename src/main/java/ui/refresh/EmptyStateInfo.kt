package ui.refresh

/**
 * What the empty marketplace list shows: the header, the subtitle and, when a filter hides rides,
 * the labels of the time and distance filters.
 */
data class EmptyStateInfo(
    val header: String,
    val subtitle: String,
    val timeFilterLabel: String?,
    val distanceFilterLabel: String?,
    val seriesText: String?,
    val isFiltered: Boolean
)
