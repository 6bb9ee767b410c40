/*
 * Models the element a trip is heading to next as a closed set of cases, each carrying a step
 * index with its own default.
 */
package app.trip.state

sealed class NextElement {
    abstract val stepIndex: Int

    class StartStep(override val stepIndex: Int = 0) : NextElement()
    class WaypointElement(val waypointIndex: Int, override val stepIndex: Int) : NextElement()
    class WaypointStepElement(val waypointIndex: Int, override val stepIndex: Int) : NextElement()
    class UnknownStep(override val stepIndex: Int = -1) : NextElement()
    class FirstStep(override val stepIndex: Int = 1) : NextElement()
}
