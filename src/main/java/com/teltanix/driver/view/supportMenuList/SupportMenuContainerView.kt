/*
 * Shows a list of support entries in a RecyclerView, with one SupportAdapter attached in init and
 * its clickEvents exposed to callers. setTypes turns contact methods into items through
 * ContactOptionsProvider and sends them on through setData, which gives the adapter a new mutable
 * copy of the list.
 */
package com.teltanix.driver.view.supportMenuList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.SupportMenuContainerBinding
import support.ContactMethod
import support.SupportAdapter
import support.SupportItem
import support.ContactOptionsProvider

class SupportMenuContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding = SupportMenuContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = SupportAdapter()

    /**
     * Read once at construction, so it always refers to this view's single adapter.
     */
    val clickObserver = adapter.clickEvents

    init {
        binding.recyclerView.adapter = adapter
    }

    fun setData(items: List<SupportItem>) {
        adapter.setItems(items.toMutableList())
    }

    /**
     * The default applies only when background is omitted; an explicit null is forwarded to
     * buildOptions as null.
     */
    fun setTypes(types: List<ContactMethod>, background: Int? = R.drawable.solid_rectangle_rounded_blue_squeeze_4) {
        setData(ContactOptionsProvider.buildOptions(types, context, background))
    }
}
