/*
 * Ranking direction for values; toString returns its uppercase raw value.
 */
package app.time

enum class ComparisonDirection(private val rawValue: String) {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    override fun toString(): String = rawValue
}
