/*
 * Lists health-check items, drawn as checkable rows when status is 1 or 2 and as headers
 * otherwise. Checked state lives on the items themselves. updateItem writes it and redraws one
 * row, while allChecked and answers read it from status-1 items only.
 */
package adapters

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.healthCheck.view.HealthCheckHeaderRowView
import com.teltanix.driver.healthCheck.view.HealthCheckRowView
import io.reactivex.Observable
import models.HealthCheckItem
import us.cylevik.client.data.CovidCheckItemRequest
import us.cylevik.common.view.ItemViewHolder

class HealthCheckAdapter : BaseRecyclerAdapter<HealthCheckItem, HealthCheckRowView>() {

    val itemClicks: Observable<Pair<Int, HealthCheckItem>>
        get() = observeClicks()

    /**
     * One answer per criterion row, accepted when the row is checked.
     */
    val answers: List<CovidCheckItemRequest>
        get() = items.filter { it.status == 1 }.map { CovidCheckItemRequest(it.key.orEmpty(), it.isChecked) }

    fun updateItem(position: Int, checked: Boolean) {
        if (!isValidPosition(position)) return
        items[position].isChecked = checked
        notifyItemChanged(position)
    }

    /**
     * True for a list with no status-1 items, since all() over nothing is true.
     */
    fun allChecked(): Boolean = items.filter { it.status == 1 }.all { it.isChecked }

    /**
     * For example, status 2 gives type 1, a row, while status 0 or 3 gives type 0, a header.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].status in 1..2) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        if (viewType == 1) ItemViewHolder(HealthCheckRowView(parent.context))
        else ItemViewHolder(HealthCheckHeaderRowView(parent.context))
}
