/*
 * An item paired with its index; the item type is covariant.
 */
package models

class IndexedValue<out T>(
    val item: T,
    val index: Int
)
