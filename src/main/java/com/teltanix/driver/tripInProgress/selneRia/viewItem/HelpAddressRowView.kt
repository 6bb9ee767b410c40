/*
 * Row that binds the location part of a HelpItem: it shows the address, colours the row by whether
 * the location is confirmed, and lists the location's instructions through a RiderNoteAdapter.
 * setData fills the text and style first and then swaps the notes list while layout is briefly
 * unsuppressed.
 */
package com.teltanix.driver.tripInProgress.selneRia.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.HelpAddressRowBinding
import app.extensions2.lazyContextColor
import us.cylevik.common.contract.BindableView
import app.rider.notes.RiderNoteAdapter
import com.teltanix.driver.R
import help.items.HelpItem

class HelpAddressRowView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HelpItem> {
	
	private val binding = HelpAddressRowBinding.inflate(LayoutInflater.from(context), this, true)
	/**
	 * Both colours are resolved lazily from the context the first time applyChecked reads them.
	 */
	private val colorChecked by lazyContextColor(R.color.green_turquoise)
	private val colorDefault by lazyContextColor(R.color.blue_eastern)
	
	private val adapter = RiderNoteAdapter()
	
	/**
	 * The row takes the full width and wraps its height when a list adds it without its own layout
	 * params.
	 */
	init {
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		binding.notesRv.adapter = adapter
	}
	
	/**
	 * Background, check mark and pin tint follow the same flag. For example, false gives the
	 * link-water background, the grey outline and the eastern-blue pin.
	 */
	private fun applyChecked(checked: Boolean) {
		val layoutRes = if (checked) R.drawable.solid_rectangle_rounded_green_ice_4 else R.drawable.solid_rectangle_rounded_blue_link_water_4
		val checkMarkRes = if (checked) R.drawable.check_circle_green else R.drawable.outline_casper_grey
		val colorRes = if (checked) colorChecked else colorDefault
		binding.contentLayout.setBackgroundResource(layoutRes)
		binding.locationCheckMark.setImageResource(checkMarkRes)
		binding.pinIcon.setColorFilter(colorRes)
	}
	
	/**
	 * A null item or one without a locationItem returns before touching any view, so the row keeps
	 * whatever it showed before.
	 */
	override fun setData(item: HelpItem?) {
		val location = item?.locationItem ?: return
		binding.body.text = location.address
		applyChecked(location.confirmed)
		// The list stays frozen except while its items are replaced
		binding.notesRv.suppressLayout(false)
		// toMutableList hands the adapter its own copy, so the item's list is not shared with it.
		adapter.setItems(location.instructions.toMutableList())
		binding.notesRv.suppressLayout(true)
	}

}
