/*
 * Holds the arrow and tooltip coordinates TooltipPositioner computes, an optional adjusted view
 * size that stays null unless clamping happened, and a flag set by horizontal clamping.
 */
package app.tooltip

class TooltipPlacement(
    private val arrowX: Float,
    private val arrowY: Float,
    private val tooltipX: Float,
    private val tooltipY: Float,
    private val adjustedViewWidth: Int? = null,
    private val adjustYPosition: Boolean = false
) {

    fun getArrowX(): Float = arrowX
    fun getArrowY(): Float = arrowY
    fun getTooltipX(): Float = tooltipX
    fun getTooltipY(): Float = tooltipY
    fun getAdjustedViewWidth(): Int? = adjustedViewWidth
    fun getAdjustYPosition(): Boolean = adjustYPosition
}
