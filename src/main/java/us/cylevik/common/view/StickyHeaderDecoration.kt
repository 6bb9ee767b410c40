/*
 * onDrawOver runs after the rows are drawn, so the header is painted on top of them. The callbacks
 * map the topmost visible row to its section's header, create one header view, and bind it for the
 * current section. layoutHeader measures that view to the list's inner width on every frame. It is
 * then drawn at the list's left padding, shifted up when the next header reaches it.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over the list, until the next
 * section's header pushes it up.
 */
class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val callbacks: Callbacks
) : RecyclerView.ItemDecoration() {

    /**
     * findHeaderPosition should return the header of the section that holds the given row. If
     * isHeaderPosition rejects that result, no sticky header is drawn.
     */
    interface Callbacks {
        fun isHeaderPosition(itemPosition: Int): Boolean
        fun findHeaderPosition(itemPosition: Int): Int
        fun createHeaderView(headerPosition: Int, context: Context): View
        fun bindHeaderView(view: View, position: Int)
    }

    private val context: Context = recyclerView.context

    /**
     * Created on the first draw and reused for every section, so a view from createHeaderView must
     * be one that bindHeaderView can fill for any header.
     */
    private var headerView: View? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = callbacks.findHeaderPosition(topPosition)
        if (!callbacks.isHeaderPosition(headerPosition)) return
        val header = headerView ?: callbacks.createHeaderView(headerPosition, context).also { headerView = it }
        callbacks.bindHeaderView(header, headerPosition)
        layoutHeader(parent, header)

        // The next header, once it reaches the sticky one, pushes it up.
        var offset = 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Only a header below the list's top edge and less than one header height down can
            // push the sticky one.
            if (position != topPosition && position != RecyclerView.NO_POSITION &&
                callbacks.isHeaderPosition(position) && child.top > 0 && child.top < header.height
            ) {
                // Example: with a sticky header 100 high and the next header's top at 60, the
                // offset is -40, so the sticky header moves up 40 and its bottom meets the next
                // header.
                offset = (child.top - header.height).toFloat()
                break
            }
        }

        // save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), offset)
        header.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader(parent: ViewGroup, header: View) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // An unspecified height lets the header take its natural height rather than the list's.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(widthSpec, heightSpec)
        // The header is laid out at the origin; the canvas translation places it.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
