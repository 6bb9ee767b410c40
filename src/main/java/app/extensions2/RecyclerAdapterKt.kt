package app.extensions2

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns true if the adapter has no items.
 */
fun RecyclerView.Adapter<*>.isEmpty() = itemCount <= 0

/**
 * @return a concatenation of this adapter and another
 */
fun RecyclerView.Adapter<*>.withFooter(footerAdapter: RecyclerView.Adapter<*>) =
    ConcatAdapter(this, footerAdapter)

/**
 * @return a concatenation of another adapter and this instance
 */
fun RecyclerView.Adapter<*>.withHeader(headerAdapter: RecyclerView.Adapter<*>) =
    ConcatAdapter(headerAdapter, this)
