package app.map

/**
 * One nearby zip code row: city, state and zip on the first line, the distance on the second.
 */
data class ZipcodeItemUiModel(
    val firstLine: String,
    val secondLine: String,
    val zipcode: String,
)
