/*
 * Tutorial kinds; RIDE_TUTORIAL is the only constant defined.
 */
package ride.tutorial

enum class TutorialType {
    RIDE_TUTORIAL
}
