package signup.availability

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.callback2.StatusCallback
import app.signup.SignUpOption
import com.teltanix.driver.signUp.availability.viewItem.SignUpAvailabilityItemView
import com.teltanix.driver.signUp.enums.SignUpAvailability
import us.cylevik.common.view.ItemViewHolder

/**
 * Adapter of each block available timings
 *
 */
class AvailabilityAdapter : BaseRecyclerAdapter<SignUpOption, SignUpAvailabilityItemView>() {
    private var listener: StatusCallback? = null

    /**
     * Only sets flags to true. Items already selected stay selected, and types with no matching
     * item are skipped.
     */
    fun selectAvailabilities(availabilities: List<SignUpAvailability>) {
        for (availability in availabilities) {
            // If the list holds duplicates of a type, only the first one is selected.
            val index = items.indexOfFirst { it.type == availability }
            if (index != -1) {
                items[index].isSelected = true
                notifyItemChanged(index)
            }
        }
    }

    fun getSelectedAvailabilities(): List<SignUpAvailability> {
        // The result follows adapter item order, not the order that was passed to
        // selectAvailabilities.
        return items.filter { it.isSelected }.map { it.type }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is written into the item on every bind, so the stored index stays current
        // after items move.
        items[position].index = position
        super.onBindViewHolder(holder, position)
    }

    fun hasSelection(): Boolean {
        return items.any { it.isSelected }
    }

    /**
     * Toggle the selection state of an item at the specified position.
     *
     * @param position The position of the item to toggle.
     */
    fun toggleItem(position: Int) {
        items[position].isSelected = !items[position].isSelected
        notifyItemChanged(position)
    }

    /**
     * Create a view holder for the current item.
     *
     * @param parent The parent view group.
     * @param viewType The type of the view holder.
     * @return The newly created view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        // The listener is handed over at creation, so setListener must be called before holders
        // are created for those views to get it.
        val availabilityItemView = listener?.let { SignUpAvailabilityItemView(context, it) } ?: SignUpAvailabilityItemView(context)
        return ItemViewHolder(availabilityItemView)
    }

    /**
     * Set the status callback listener for this adapter.
     *
     * @param listener The status callback listener to be set.
     */
    fun setListener(listener: StatusCallback?) {
        this.listener = listener
    }

    /**
     * Set the selected status of an item at a specific position.
     *
     * @param b The new selected status for the item.
     * @param position The position of the item whose selected status is being updated.
     */
    fun setItemSelected(b: Boolean, position: Int) {
        // Unlike toggleItem, this does not notify the adapter, so the row is redrawn only on its
        // next bind.
        items[position].isSelected = b
    }
}
