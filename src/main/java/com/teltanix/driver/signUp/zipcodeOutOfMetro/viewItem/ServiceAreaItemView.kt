/*
 * Full-width row whose only behavior is a button that forwards a click to an optional
 * DismissListener through onDismiss2; the bound MetroItem is ignored. The listener can only be set
 * through the secondary constructor, so a row built with the XML-style constructors reports
 * nothing when clicked.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ServiceAreaItemBinding
import driver.listeners.DismissListener
import mapstate.MetroItem
import us.cylevik.common.contract.BindableView

class ServiceAreaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BindableView<MetroItem> {

    private val binding: ServiceAreaItemBinding = ServiceAreaItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: DismissListener? = null

    constructor(context: Context, listener: DismissListener?) : this(context) {
        this.listener = listener
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.seeServiceAreaButton.setOnClickListener(::onSeeServiceAreaClicked)
    }

    /**
     * Ignores the item, so the row's content comes entirely from its layout.
     */
    override fun setData(value: MetroItem?) {}

    /**
     * Does nothing when no listener was supplied.
     */
    private fun onSeeServiceAreaClicked(ignoredView: View) {
        listener?.onDismiss2()
    }
}
