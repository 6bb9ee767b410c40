package docfield

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.view.adapterDynamicInput.DynamicInputItem
import com.teltanix.driver.view.adapterDynamicInput.DynamicInputItemView
import documents.DocFieldListener
import us.cylevik.common.view.ItemViewHolder

/**
 * List of a document's dynamic input fields (manual document entry, the expandable document info
 * view). Each row is a DynamicInputItemView that reports its edits to [listener] with its index;
 * the edits are written back into [items], which callers read to save or submit.
 */
class DocFieldAdapter : BaseRecyclerAdapter<DynamicInputItem, DynamicInputItemView>() {

    /** Set before the rows are created: each row keeps the listener it was created with. */
    var listener: DocFieldListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(DynamicInputItemView(parent.context, listener))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The row reports its edits with listIndex, so it is kept equal to the adapter position.
        items.getOrNull(position)?.listIndex = position
        super.onBindViewHolder(holder, position)
    }

    /** Replaces the fields shown. */
    fun submitItems(newItems: MutableList<DynamicInputItem>) = setItems(newItems)

    /**
     * Stores typed text for the field at [index] without rebinding the row, so the cursor stays
     * where it is. An index outside the list is ignored.
     */
    fun updateText(text: String, index: Int) {
        items.getOrNull(index)?.text = text
    }

    /** Stores a picked date (already formatted) for the field at [index] and redraws that row. */
    fun updateDate(text: String, index: Int) {
        val item = items.getOrNull(index) ?: return
        item.text = text
        notifyItemChanged(index)
    }
}
