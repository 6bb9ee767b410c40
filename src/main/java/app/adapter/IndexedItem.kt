/*
 * Pairs a value with an integer index in one immutable holder.
 */
package app.adapter

class IndexedItem<T>(
    val item: T,
    val index: Int
)
