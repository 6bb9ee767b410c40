package us.cylevik.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one item view of a list; the view binds itself.
 */
open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
