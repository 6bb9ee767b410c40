/*
 * Small list, iterable and LruCache helpers that copy into new lists rather than changing the
 * receiver, and that return null for empty input where noted, so callers can chain with the elvis
 * operator.
 */
package app.extensions2

import androidx.collection.LruCache

fun <T> List<T>.nullIfEmpty(): List<T>? {
  return if (isEmpty()) null else this
}

fun <T> List<T>.isValidIndex(index: Int): Boolean {
  return index >= 0 && index < size
}

fun <T> List<T>.getOrNull(index: Int): T? {
  return if (isValidIndex(index)) this[index] else null
}

/**
 * The element is removed first, so newIndex counts positions in the shortened list: moving index 0
 * to 2 in [a,b,c,d] gives [b,c,a,d], and an out-of-range index throws IndexOutOfBoundsException.
 */
fun <T> Iterable<T>.moveElement(currentIndex: Int, newIndex: Int): List<T> {
  val list = this.toMutableList()
  list.add(newIndex, list.removeAt(currentIndex))
  return list
}

/**
 * The snapshot is ordered from least to most recently accessed, so reversing it yields most recent
 * values first; an empty cache gives null rather than an empty list.
 */
fun <K : Any, V : Any> LruCache<K, V>.snapshotValues(): List<V>? {
  val snapshot = this.snapshot()
  if (snapshot.size <= 0) return null
  val items = ArrayList<V>(snapshot.size)
  snapshot.keys.forEach key@{ key ->
    val value = snapshot[key] ?: return@key
    items.add(value)
  }
  items.reverse()
  return items
}

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
  return ArrayList(this)
}

fun <T> T.toMutableListOf(capacity: Int? = null): MutableList<T> {
  return capacity?.let { ArrayList<T>(it).also { list -> list.add(this) } } ?: mutableListOf(this)
}

fun <T> T.toListOf(capacity: Int? = null): List<T> {
  return capacity?.let { ArrayList<T>(it).also { list -> list.add(this) } } ?: listOf(this)
}

fun <T> Collection<T>.toArrayListWithCapacity(capacity: Int): MutableList<T> {
  return ArrayList<T>(capacity).also { it.addAll(this) }
}
