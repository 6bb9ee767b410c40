/*
 * Float.MIN_VALUE acts as a sentinel, so that exact stored value also reads as null.
 */
package app.extensions2

import android.content.res.TypedArray

fun TypedArray.getFloatOrNull(index: Int): Float? {
  return getFloat(index, Float.MIN_VALUE).let { if (it == Float.MIN_VALUE) null else it }
}
