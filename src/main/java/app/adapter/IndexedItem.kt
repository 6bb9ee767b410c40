package app.adapter

/**
 * Pairs a value with the index it was given; neither can change afterwards.
 */
class IndexedItem<T>(
    private val item: T,
    private val index: Int
) {

    fun getIndex() = index

    fun getItem() = item
}
