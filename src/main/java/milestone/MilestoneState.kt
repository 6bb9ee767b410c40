/*
 * Enumerates whether a milestone is completed, in progress or upcoming.
 */
package milestone

enum class MilestoneState {
    COMPLETED,
    IN_PROGRESS,
    UPCOMING
}
