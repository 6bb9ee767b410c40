/*
 * Wraps a RecyclerView that shows rider detail rows, handing the items and the click listener to
 * one RiderItemAdapter created with the view.
 */
package com.teltanix.driver.view.prilaRixList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RiderDetailsListBinding
import rider.details.RiderDetailsItem
import rider.details.RiderItemAdapter
import rider.details.RiderItemListener

class PrilaRixListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The adapter is attached in init, so setData and setListener work right after construction.
     */
    private val binding = RiderDetailsListBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = RiderItemAdapter()

    init {
        binding.recyclerView.adapter = adapter
    }

    /**
     * The items are copied into a new mutable list before reaching the adapter, so the caller's
     * list is never passed on.
     */
    fun setData(items: List<RiderDetailsItem>) =
        adapter.setItems(items.toMutableList())

    fun setListener(listener: RiderItemListener) {
        adapter.listener = listener
    }

}
