package ridelist.model

/**
 * Contains a prepared set of text for how to describe the trips.
 */
class RideSummaryTexts(val distanceText: String, val timeText: String, val sortText : String)
