/*
 * Binds items from a diffed list into rows whose views implement BindableView, and publishes row
 * clicks as LiveData. On each bind, the view is reset before it gets new data, a click listener is
 * attached only when the view reports its items as clickable, and the bound position and item are
 * recorded.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

abstract class BaseDiffRecyclerAdapter<M, V : BindableView<M>>(
    diffCallback: DiffUtil.ItemCallback<M>
) : ListAdapter<M, ItemViewHolder>(diffCallback) {

    private val mutableClickEvents = MutableLiveData<PositionedValue<M>>()
    private val bindEvents = MutableLiveData<PositionedValue<M>>()

    /**
     * The position is read from bindingAdapterPosition when the click happens, not at bind time. A
     * row moved by a later diff therefore reports where it sits now.
     */
    private fun handleClick(
        adapter: BaseDiffRecyclerAdapter<M, V>,
        holder: ItemViewHolder, item: M,
        view: View
    ) {
        adapter.mutableClickEvents.value = PositionedValue(
            holder.bindingAdapterPosition,
            item
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Views that are not BindableView are skipped, so the unchecked cast below only sees
        // bindable views.
        if (holder.itemView !is BindableView<*>) {
            return
        }

        val item = getItem(position) ?: return
        val view = holder.itemView as V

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

    val clickEvents: LiveData<PositionedValue<M>>
        get() = mutableClickEvents

    /**
     * Submitting null clears the list, and ListAdapter diffs this as the removal of every item.
     */
    fun clearList() {
        submitList(null)
    }
}
