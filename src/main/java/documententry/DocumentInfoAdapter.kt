/*
 * Supplies one editable text row per item and writes each row's typed text back into that item's
 * text field as the user types. Binding attaches an after-text-changed callback for the row's
 * position, and recycling removes the watcher from the row's view.
 */
package documententry

import android.text.Editable
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.view.DocumentInfoEditTextView
import us.cylevik.common.view.ItemViewHolder

class DocumentInfoAdapter : BaseRecyclerAdapter<DocumentInfoEditTextModel, DocumentInfoEditTextView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        return ItemViewHolder(DocumentInfoEditTextView(context))
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a view
     * for the same position; for 5 items there are 5 types.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val documentInfoEditTextView = holder.itemView as DocumentInfoEditTextView
        // The callback keeps the position it was bound with, so text typed in row 2 always updates
        // items[2].
        documentInfoEditTextView.setAfterTextChanged { editable: Editable? ->
            val str = editable.toString()
            items[getItemViewType(position)].text = str
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        val documentInfoEditTextView = holder.itemView as DocumentInfoEditTextView
        // Removing the watcher here keeps a recycled view from writing into an earlier item.
        documentInfoEditTextView.removeTextWatcher()
    }
}
