/*
 * Works out where a tooltip and its arrow go around an anchor point and returns them as a
 * TooltipPlacement. Horizontal placement puts the tooltip above the arrow and clamps it against
 * both screen edges; vertical placement puts it left of the arrow and clamps only the left edge.
 * Both slide the tooltip along one axis with computeArrowOffset.
 */
package app.tooltip

import android.app.Application
import android.graphics.Point
import app.assets.ViewHelper
import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.tooltip.PointerPosition

class TooltipPositioner(application: Application) : ErrorHandlingViewModel(application) {

    private fun computeArrowOffset(anchorPosition: Int, tooltipSize: Int, position: PointerPosition): Float {
        @Suppress("UnnecessaryVariable", "RedundantSuppression")
        val horizontalOffset: Int =
                when (position) {
                    // Integer division runs first; e.g. anchor 500, size 200 gives BEGIN 460,
                    // MIDDLE 400, END 340, so the anchor sits a fifth, half or four fifths along
                    // the tooltip.
                    PointerPosition.BEGIN -> anchorPosition - (tooltipSize / 5)
                    PointerPosition.MIDDLE -> anchorPosition - (tooltipSize / 2)
                    PointerPosition.END -> anchorPosition - (4 * (tooltipSize / 5))
                }
        return horizontalOffset.toFloat()
    }

    // Tooltips that would leave the screen are clamped and get a reduced view width.
    fun computeHorizontalPlacement(
            arrowSize: Int,
            viewOffset: Int,
            statusBarOffset: Int,
            tooltipTextWidth: Int,
            tooltipTextHeight: Int,
            anchor: Point,
            position: PointerPosition
    ): TooltipPlacement {

        val arrowX: Float = anchor.x.toFloat() - (arrowSize / 2)
        val arrowY: Float = anchor.y.toFloat() + statusBarOffset - 2 * viewOffset

        val tooltipX: Float = computeArrowOffset(anchor.x, tooltipTextWidth, position)
        // Equal to arrowY minus the text height, so the tooltip's bottom meets the arrow.
        val tooltipY: Float = anchor.y.toFloat() + statusBarOffset - 2 * viewOffset - tooltipTextHeight

        val screenSize: Point = ViewHelper.getScreenSize(getApplication())

        var updatedViewWidth: Int? = null
        var adjustYPosition = false

        val updatedTooltipX: Float =
                if (tooltipX < viewOffset) {
                    adjustYPosition = true
                    updatedViewWidth = tooltipTextWidth + tooltipX.toInt() - viewOffset
                    viewOffset.toFloat()
                } else if (tooltipX + tooltipTextWidth > screenSize.x - viewOffset) {
                    adjustYPosition = true
                    updatedViewWidth = tooltipTextWidth - (tooltipX.toInt() + tooltipTextWidth - screenSize.x) - viewOffset
                    tooltipX
                } else {
                    tooltipX
                }

        return TooltipPlacement(arrowX, arrowY, updatedTooltipX, tooltipY, updatedViewWidth, adjustYPosition)
    }

    fun computeVerticalPlacement(
            arrowSize: Int,
            viewOffset: Int,
            statusBarOffset: Int,
            tooltipTextWidth: Int,
            tooltipTextHeight: Int,
            anchor: Point,
            position: PointerPosition
    ): TooltipPlacement {

        val tooltipLeft: Int = anchor.x - viewOffset
        val tooltipTop: Int = anchor.y + statusBarOffset

        val arrowX: Float = tooltipLeft.toFloat() - viewOffset
        val arrowY: Float = tooltipTop.toFloat() - (arrowSize / 2)

        // The tooltip's right edge lands on arrowX.
        val tooltipX = tooltipLeft - tooltipTextWidth - viewOffset
        val tooltipY = computeArrowOffset(tooltipTop, tooltipTextHeight, position)

        var updatedViewHeight: Int? = null

        val updatedTooltipX: Float =
                if (tooltipX < 0) {
                    updatedViewHeight = tooltipTextWidth + tooltipX - viewOffset
                    viewOffset.toFloat()
                } else {
                    tooltipX.toFloat()
                }
            return TooltipPlacement(arrowX, arrowY, updatedTooltipX, tooltipY, updatedViewHeight)

    }
}
