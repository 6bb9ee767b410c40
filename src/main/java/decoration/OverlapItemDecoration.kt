/*
 * Makes RecyclerView items overlap by setting a negative offset on the one edge chosen by
 * direction for every item except the one at skipIndex. With the defaults, each item after
 * position 0 is pulled 42 pixels left over the item before it. Edge values not covered by the when
 * add no offset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.edge.Edge

class OverlapItemDecoration(
    private val negativeOverlap: Int = -42,
    private val direction: Edge = Edge.LEFT,
    private val skipIndex: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == skipIndex) return

        when (direction) {
            Edge.BOTTOM -> outRect.set(0, 0, 0, negativeOverlap)
            Edge.TOP -> outRect.set(0, negativeOverlap, 0, 0)
            Edge.LEFT -> outRect.set(negativeOverlap, 0, 0, 0)
            Edge.RIGHT -> outRect.set(0, 0, negativeOverlap, 0)
            else -> Unit
        }
    }
}
