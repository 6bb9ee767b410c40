/*
 * Shows at most one timer header row whose text reaches the view only through change payloads,
 * since the plain bind does nothing. setTimeText inserts the row on its first call and afterwards
 * replaces the text, passing it as the payload so the partial bind can set it.
 */
package cart.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.shoppingCart.ui.viewItem.ShoppingCartTimerHeaderView
import us.cylevik.common.view.ItemViewHolder

class TimerHeaderAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Holds zero or one entry; only index 0 is ever written.
     */
    private val timeTexts = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ShoppingCartTimerHeaderView(parent.context))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // no-op
    }

    override fun getItemCount(): Int = timeTexts.size

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A bind without a String payload, such as the one after insertion, leaves the view as it
        // is.
        val text = payloads.firstOrNull() as? String ?: return
        val view = holder.itemView as ShoppingCartTimerHeaderView
        view.setData(text)
    }

    fun setTimeText(timeText: String) {
        if (itemCount == 0) {
            timeTexts.add(timeText)
            notifyItemInserted(0)

            // The insert's bind carries no payload, so the text is sent again 300 ms later on the
            // main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                notifyItemChanged(0, timeText)
            }, 300L)
        } else {
            timeTexts[0] = timeText
            notifyItemChanged(0, timeText)
        }
    }
}
