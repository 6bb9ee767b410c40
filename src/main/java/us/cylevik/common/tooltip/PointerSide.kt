/*
 * Which tooltip edge carries the pointer; TooltipActivity chooses vertical or horizontal placement
 * from it.
 */
package us.cylevik.common.tooltip

import androidx.annotation.Keep

@Keep
enum class PointerSide {
  RIGHT,
  BOTTOM
}
