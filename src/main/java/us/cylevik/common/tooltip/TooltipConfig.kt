package us.cylevik.common.tooltip

import android.graphics.Point
import androidx.annotation.Keep

/**
 * Configuration for a tooltip.
 */
@Keep
class TooltipConfig(val text: String,
                    val anchor: Point,
                    val pointerSide: PointerSide,
                    val pointerPosition: PointerPosition = PointerPosition.MIDDLE)
