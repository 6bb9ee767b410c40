/*
 * Paging load-state adapter. Each holder wraps a PaginationErrorLoadingView that shows the current
 * LoadState and runs the supplied retry lambda.
 */
package pagination

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import us.cylevik.common.pagination.PaginationErrorLoadingView
import us.cylevik.common.view.ItemViewHolder

class PaginationErrorAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<ItemViewHolder>() {

    /**
     * This cast holds because onCreateViewHolder only builds holders around
     * PaginationErrorLoadingView.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, loadState: LoadState) {
        (holder.itemView as PaginationErrorLoadingView).setLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ItemViewHolder {
        return ItemViewHolder(view = PaginationErrorLoadingView(
            context = parent.context,
            retry = retry
        ))
    }
}
