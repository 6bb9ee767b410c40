package app.adapter

/**
 * Immutable pair of an adapter position and the item found there.
 */
class PositionedValue<M>(
    private val position: Int,
    private val item: M
) {

    fun getPosition() = position

    fun getItem() = item
}
