/*
 * Keeps a mutable item list and binds each item to a BindableView row. Each list edit is paired
 * with the matching RecyclerView change notice. Clicks are published both as an RxJava stream of
 * position–item pairs and as LiveData. Binds are also recorded in both forms, and recycled rows
 * have their views unbound.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.extensions2.nullIfEquals
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

abstract class BaseRecyclerAdapter<VM, V>
: RecyclerView.Adapter<ItemViewHolder>() where V : BindableView<VM> {

    /**
     * The live backing list, not a copy.
     */
    var items: MutableList<VM> = ArrayList()
        private set

    /**
     * A PublishSubject delivers only to subscribers present at click time and replays nothing.
     */
    private val clickRelay = PublishSubject.create<Pair<Int, VM>>()

    private val bindRelay = PublishSubject.create<Pair<Int, VM>>()

    private val clickLiveMutable = MutableLiveData<PositionedItem>()

    val clickLive: LiveData<PositionedItem> = clickLiveMutable

    private val bindLiveMutable = MutableLiveData<PositionedItem>()

    private val bindLive: LiveData<PositionedItem> = bindLiveMutable

    open fun getItem(index: Int): VM = items[index]

    fun addItem(item: VM) {
        this.items.add(item)
        // The new item is always last, so its index is the new size minus one.
        notifyItemInserted(this.items.size - 1)
    }

    fun addItems(newItems: List<VM>) {
        val size = newItems.size
        val oldSize = itemCount
        this.items.addAll(newItems)
        // From an empty list a full refresh is sent. Otherwise only the appended range is
        // announced; for example, adding 3 items to 5 inserts positions 5 to 7.
        if (oldSize == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(oldSize, size)
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        if (holder.itemView !is BindableView<*>) {
            return
        }

        val item = items[position]

        val view = holder.itemView as V

        if (view.isItemClickable()) {
            holder.itemView.setOnClickListener { handleClick(this, holder, item, it) }
        }

        view.reset()
        view.setData(item)

        bindRelay.onNext(holder.bindingAdapterPosition to item)
        bindLiveMutable.value = PositionedItem(holder.bindingAdapterPosition, item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Unbinding here lets the view release whatever it held for its last item before the holder is
     * reused.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)

        val view = holder.itemView

        if (view is BindableView<*>) {
            view.unbind()
        }
    }

    fun removeAt(position: Int) {

        if (!isValidPosition(position)) {
            return
        }

        items.removeAt(position)

        notifyItemRemoved(position)
    }

    fun removeItems(existingItems: List<VM>) {

        existingItems.forEach {
            // indexOf matches by equals and returns the first match, so each listed entry removes
            // at most one item. Each removal goes through removeAt, which sends its own notice.
            items.indexOf(it).nullIfEquals(-1)?.let { id -> removeAt(id) }
        }
    }

    fun setItems(value: MutableList<VM>) {
        // The given list becomes the backing list itself, so later edits the caller makes change
        // the adapter's data without any notice.
        items = value
        notifyDataSetChanged()
    }

    fun replaceItem(item: VM, index: Int) {

        if (!isValidPosition(index)) {
            return
        }

        items[index] = item
        notifyItemChanged(index)

    }

    fun getItemAt(index: Int) = items.getOrNull(index)

    /**
     * hide() exposes the stream without the subject, so callers can observe clicks but cannot emit
     * them.
     */
    fun observeClicks(): Observable<Pair<Int, VM>> = clickRelay.hide()

    private fun handleClick(adapter: BaseRecyclerAdapter<VM, V>, holder: ItemViewHolder, item: VM, view: View) {
        adapter.clickRelay.onNext(holder.bindingAdapterPosition to item)
        adapter.clickLiveMutable.value = PositionedItem(holder.bindingAdapterPosition, item)
    }

    /**
     * Valid positions run from 0 to itemCount minus 1; removeAt and replaceItem silently ignore
     * anything outside that range.
     */
    fun isValidPosition(position: Int): Boolean = position >= 0 && position < itemCount

    inner class PositionedItem(val position: Int, val item: VM)
}
