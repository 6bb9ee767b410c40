/*
 * Pairs a description string with a TutorialType action value.
 */
package ride.tutorial

class TutorialItem(
    val description: String,
    val action: TutorialType
)
