/*
 * Pairs an adapter position with its item for click and bind events.
 */
package app.adapter

class PositionedValue<M>(
    val position: Int,
    val item: M
)
