/*
 * Callbacks that mark the start and the end of an interaction with a day view.
 */
package app.calendar.picker

interface DayViewInteraction {
    fun onInteractionStarted()
    fun onInteractionEnded()
}
