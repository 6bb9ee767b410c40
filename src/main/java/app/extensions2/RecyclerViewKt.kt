package app.extensions2

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import us.cylevik.common.view.MiddleDividerItemDecoration

/**
 * listen on scroll to pull layout refresh
 * @param onScrolled optional callback invoked on each scroll
 */
fun RecyclerView.bindScrollRefresh(
    container: SwipeRefreshLayout,
    onScrolled: (() -> Unit)? = null,
) {
    // add on scroll listener to recycler view
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Pull-to-refresh is enabled only while the first attached child's top is at or below the
        // list top, or there are no children. Any scroll away disables it.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The callback runs on every scroll event, before the refresh state is updated.
            onScrolled?.invoke()
            // get top of view
            val firstViewTop = when {
                // check for child at the first index
                childCount > 0 -> recyclerView.getChildAt(0).top
                // otherwise, return beginning of view
                else -> 0
            }
            // only enable refresh when scrolled to the top
            container.isEnabled = firstViewTop >= 0
        }
    })
}

/** create divider here */
fun RecyclerView.createDivider(drawableRes: Int, middleOnly: Boolean): RecyclerView.ItemDecoration {
    return when {
        // add custom copy of decorator to have margins
        middleOnly -> MiddleDividerItemDecoration(context, drawableRes)
        // else, add as default
        else -> DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable can't be resolved, the decoration keeps its default divider.
            context.getDrawableCompat(drawableRes)
                ?.run(this::setDrawable)
        }
    }
}

/** disable updates */
fun RecyclerView.disableChangeAnimations() {
    // disable change updates
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** use this method to remove all previous added styles */
fun RecyclerView.removeAllItemDecorations(): Unit {
    // Always removes index 0, because indices shift after each removal.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

/**
 * @param dividerId the drawable ID
 * @param isMiddle true if putting divider only in middle
 */
fun RecyclerView.addDivider(@DrawableRes dividerId: Int, isMiddle: Boolean = true) {
    // isMiddle defaults to true. Each call adds another decoration, so repeated calls stack
    // dividers.
    addItemDecoration(createDivider(dividerId, isMiddle))
}
