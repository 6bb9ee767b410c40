/*
 * getItemOffsets reserves room below a row and onDraw paints the divider into that room. Both use
 * the same last-row test, so the reserved space and the drawing always match. A drawable that
 * fails to load gives no space and no drawing.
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
 * Draws the divider drawable below every row but the last, inset from both sides by
 * horizontalPadding.
 */
open class RecyclerDivider(
    context: Context,
    drawableRes: Int,
    private val horizontalPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the resource cannot be loaded; both overrides then treat the divider as absent.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items last is 4, so positions 0 to 3 get the divider height. A row with no
        // position (-1) gets no space, and neither does any row of an empty adapter, because last
        // is then -1.
        if (position in 0 until last) {
            outRect.bottom = divider?.intrinsicHeight ?: 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft + horizontalPadding
        // Example: in a list 1080 wide with 16 padding on each side and horizontalPadding 24, the
        // divider runs from 40 to 1040.
        val right = parent.width - parent.paddingRight - horizontalPadding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips rows that have no adapter position and the last row, so only rows that got
            // space in getItemOffsets are drawn under.
            if (position < 0 || position >= last) continue
            // Decoration space lies outside the child's margins, so the divider starts below the
            // bottom margin.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
