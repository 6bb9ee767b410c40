/*
 * Where along the tooltip's edge the pointer sits; TooltipConfig defaults to MIDDLE.
 */
package us.cylevik.common.tooltip

import androidx.annotation.Keep

@Keep
enum class PointerPosition {
  BEGIN,
  MIDDLE,
  END
}
