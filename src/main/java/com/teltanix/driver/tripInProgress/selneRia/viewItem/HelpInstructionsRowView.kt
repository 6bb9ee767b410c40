/*
 * Row that binds the instruction part of a HelpItem: it loads the instructions into a
 * RiderNoteAdapter list and styles the row by whether they are confirmed. The notes list is
 * swapped while layout is briefly unsuppressed, and the confirmed style is applied afterwards.
 */
package com.teltanix.driver.tripInProgress.selneRia.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ViewHelpInstructionsRowBinding
import us.cylevik.common.contract.BindableView
import app.rider.notes.RiderNoteAdapter
import com.teltanix.driver.R
import help.items.HelpItem

class HelpInstructionsRowView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HelpItem> {
	
	private val binding = ViewHelpInstructionsRowBinding.inflate(LayoutInflater.from(context), this, true)
	
	private val adapter = RiderNoteAdapter()
	
	init {
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		binding.notesRv.adapter = adapter
	}
	
	/**
	 * The check mark and background follow the flag, using the same green-ice and link-water pair
	 * as the other help rows.
	 */
	private fun setConfirmed(confirmed: Boolean) {
		val layoutRes = if (confirmed) R.drawable.solid_rectangle_rounded_green_ice_4 else R.drawable.solid_rectangle_rounded_blue_link_water_4
		val checkMarkRes = if (confirmed) R.drawable.check_circle_green else R.drawable.outline_casper_grey
		
		binding.notesCheckMark.setImageResource(checkMarkRes)
		binding.contentLayout.setBackgroundResource(layoutRes)
	}
	
	/**
	 * An item without an instructionItem returns early and leaves the previous notes and style in
	 * place.
	 */
	override fun setData(item: HelpItem?) {
		val notes = item?.instructionItem ?: return
		// The list stays frozen except while its items are replaced
		binding.notesRv.suppressLayout(false)
		adapter.setItems(notes.instructions.toMutableList())
		binding.notesRv.suppressLayout(true)
		setConfirmed(notes.confirmed)
	}
	
}
