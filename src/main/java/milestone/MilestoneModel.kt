/*
 * Pairs a ride count, held as text, with a milestone state.
 */
package milestone

data class MilestoneModel(val rideCount: String, val milestoneState: MilestoneState)
