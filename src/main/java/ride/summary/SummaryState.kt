/*
 * Ride summary outcome: empty, an error message, or loaded details.
 */
package ride.summary

sealed class SummaryState {
  object Empty : SummaryState()
  class Error(val errorMessage: String): SummaryState()
  class Success(val details: RideSummary) : SummaryState()
}
