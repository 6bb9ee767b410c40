/*
 * Callback contract reporting a named event with an integer payload and a success flag.
 */
package app.events2

interface EventListener {

    fun onEvent(event: String, payload: Int, success: Boolean)
}
