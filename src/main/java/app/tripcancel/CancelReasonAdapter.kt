/*
 * Holds cancellation reasons for a RecyclerView, each shown in a CancelReasonRowView, and tracks
 * the chosen one through each item's selected flag.
 */
package app.tripcancel

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import cancellation.CancellationReason
import com.teltanix.driver.tripCancellationWarning.view.CancelReasonRowView
import us.cylevik.common.view.ItemViewHolder

class CancelReasonAdapter : BaseRecyclerAdapter<CancellationReason, CancelReasonRowView>() {

	fun selectItem(position: Int) {
		if (!isValidPosition(position)) return

		items[position].selected = true
	}

	/**
	 * Clears every other row and notifies each cleared row so it redraws; the given position
	 * itself is left untouched.
	 */
	fun deselectAllExcept(position: Int) {
		for (i in 0 until itemCount) {
			if (i == position) continue
			val item = items[i]
			item.selected = false
			notifyItemChanged(i)
		}
	}

	/**
	 * Returns the first selected item in list order, or null when none is selected.
	 */
	fun getSelectedItem(): CancellationReason? {
		for (i in 0 until itemCount) {
			val item = items[i]
			if (item.selected) {
				return item
			}
		}
		return null
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val view = CancelReasonRowView(parent.context)
		return ItemViewHolder(view)
	}
}
