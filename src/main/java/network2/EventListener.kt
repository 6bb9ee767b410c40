/*
 * Single-method callback that receives Event objects through onEvent.
 */
package network2

import ex.Event

interface EventListener {
    fun onEvent(event: Event)
}
