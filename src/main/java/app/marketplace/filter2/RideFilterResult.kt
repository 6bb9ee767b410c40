package app.marketplace.filter2

/**
 * Result of applying filters to ride list
 * 
 * @property ridesFilteredByTime Message about rides filtered by time
 * @property ridesFilteredByDistance Message about rides filtered by distance
 */
class RideFilterResult(
    val ridesFilteredByTime: String?,
    val ridesFilteredByDistance: String?
)
