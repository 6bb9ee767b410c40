/*
 * Unlike RecyclerDivider, it makes no position check. Every row gets the space and a drawn
 * divider, including the last row and rows with no adapter position. A drawable that fails to load
 * gives no space and no drawing.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable below every row, inset by marginStart on the left and marginEnd on
 * the right.
 */
class RecyclerDividerDecoration(
    context: Context,
    drawableRes: Int,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each row gets the divider's full height, or 0 when there is no drawable.
        outRect.bottom = divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft + marginStart
        // Example: in a list 1080 wide with 16 padding on each side and marginEnd 24, the right
        // edge is 1080 - 16 - 24 = 1040.
        val right = parent.width - parent.paddingRight - marginEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The divider starts below the child's bottom margin, where the space reserved in
            // getItemOffsets begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
