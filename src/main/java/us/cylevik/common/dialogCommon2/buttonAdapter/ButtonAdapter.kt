/*
 * Shows a list of ButtonItemModel rows, each as a ButtonItemView that gets the shared listener and
 * the model at its position.
 */
package us.cylevik.common.dialogCommon2.buttonAdapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.cylevik.common.view.ItemViewHolder

/**
 * The buttons of a GenericDialogFragment, top to bottom; each click goes to the listener.
 */
class ButtonAdapter(
    private val listener: ButtonClickListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Assigning a new list redraws every row; changing the list in place does not notify the
     * adapter, since only the setter calls notifyDataSetChanged.
     */
    var items: MutableList<ButtonItemModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ButtonItemView(parent.context, listener))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.itemView as ButtonItemView).setData(items[position])
    }

    override fun getItemCount(): Int = items.size
}
