/*
 * Binds paged items into BindableView rows in the same way as the diffed adapter, and publishes
 * clicks as LiveData. Placeholder rows are reset and stripped of their click listener. Loaded rows
 * are reset, filled with data, and recorded as bound. getItemOrNull reads items without going
 * through getItem.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

abstract class BasePagingRecyclerAdapter<M : Any, V : BindableView<M>>(
    diffCallback: DiffUtil.ItemCallback<M>
) : PagingDataAdapter<M, ItemViewHolder>(diffCallback) {

    private val mutableClickEvents = MutableLiveData<PositionedValue<M>>()
    private val bindEvents = MutableLiveData<PositionedValue<M>>()

    /**
     * bindingAdapterPosition is read at click time, so the event carries the row's current
     * position after inserts or removals from page loads.
     */
    private fun handleClick(
        adapter: BasePagingRecyclerAdapter<M, V>,
        holder: ItemViewHolder, item: M,
        view: View
    ) {
        adapter.mutableClickEvents.value = PositionedValue(
            holder.bindingAdapterPosition,
            item
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        if (holder.itemView !is BindableView<*>) {
            return
        }

        // getItem returns null for placeholders, so the row is cleared and nothing is bound until
        // the page loads. It may also trigger a page fetch.
        val item = getItem(position)
        val view = holder.itemView as V
        if (item == null) {
            // The listener is removed so that a placeholder in a recycled holder cannot fire
            // clicks for the item that was bound to it before.
            holder.itemView.setOnClickListener(null)
            view.reset()
            return
        }

        if (view.isItemClickable()) {
            holder.itemView.setOnClickListener {
                handleClick(this, holder, item, it)
            }
        }

        view.reset()
        view.setData(item)

        bindEvents.value = PositionedValue(
            holder.bindingAdapterPosition,
            item
        )
    }

    /**
     * peek reads the loaded item without counting as an access, so unlike getItem it never
     * triggers a page fetch. Indexes outside 0 until itemCount give null instead of throwing, and
     * placeholders also give null.
     */
    fun getItemOrNull(index: Int): M? {
        return if (index in 0 until itemCount) {
            peek(index)
        } else {
            null
        }
    }

    val clickEvents: LiveData<PositionedValue<M>>
        get() = mutableClickEvents
}
