/*
 * Row that binds the contact part of a HelpItem: a header, a name, and call and message buttons.
 * Each button is tinted by whether that action has already happened. setData caches the contact so
 * that button taps can pass it to a UserLoadListener, and an optional AnimationHint drives a
 * WobbleAnimator over the two buttons. The listener exists only when the two-argument constructor
 * is used; otherwise taps have no effect.
 */
package com.teltanix.driver.tripInProgress.selneRia.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.HelpContactRowBinding
import app.extensions2.isBlankText
import app.extensions2.lazyContextColor
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView
import app.users.UserLoadListener
import app.wobble.WobbleAnimator
import com.teltanix.driver.R
import help.items.AnimationHint
import help.items.HelpContactItem
import help.items.HelpItem

class HelpContactRowView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HelpItem> {
	
	private val binding = HelpContactRowBinding.inflate(LayoutInflater.from(context), this, true)
	private val colorDefault by lazyContextColor(R.color.blue_eastern)
	private val colorTapped by lazyContextColor(R.color.green_turquoise)
	
	/**
	 * Created once in init around the call and message buttons and reused on every bind.
	 */
	private var contactActions: WobbleAnimator? = null
	
	/**
	 * Last bound contact; it stays null until setData sees a contactItem, and until then the tap
	 * handlers return without notifying anyone.
	 */
	private var contact: HelpContactItem? = null
	private var listener: UserLoadListener? = null
	
	init {
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		
		binding.callButton.setOnClickListener(::onCallClicked)
		binding.messageButton.setOnClickListener(::onMessageClicked)
		
		contactActions = WobbleAnimator(binding.callButton, binding.messageButton)
	}
	
	constructor(
		context: Context,
		listener: UserLoadListener
	) : this(context) {
		this.listener = listener
	}
	
	private fun onCallClicked(view: View) {
		notifyCall()
	}
	
	private fun onMessageClicked(view: View) {
		notifyMessage()
	}
	
	/**
	 * A call tap reports the bound contact through the listener's onError, while a message tap
	 * uses onLoaded.
	 */
	private fun notifyCall() {
		listener?.onError(contact ?: return)
	}
	
	private fun notifyMessage() {
		listener?.onLoaded(contact ?: return)
	}
	
	
	/**
	 * A null hint resets both buttons. Otherwise each flag that is set starts its icon wobbling
	 * with the hint's loop setting, and a flag that is false leaves that icon's earlier animation
	 * state untouched.
	 */
	private fun updateActions(animationHint: AnimationHint?) {
		if (animationHint == null) {
			contactActions?.reset()
			return
		}
		
		if (animationHint.animateMessageIcon)
			contactActions?.setTextWobbling(animationHint.loopAnimation)
		
		if (animationHint.animateCallIcon)
			contactActions?.setCallWobbling(animationHint.loopAnimation)
	}
	
	private fun applyContactState(checked: Boolean) {
		val bgRes = if (checked) R.drawable.solid_rectangle_rounded_green_ice_4 else R.drawable.solid_rectangle_rounded_blue_link_water_4
		val checkMarkRes = if (checked) R.drawable.check_circle_green else R.drawable.outline_casper_grey
		binding.contactRow.setBackgroundResource(bgRes)
		binding.contactCheckMark.setImageResource(checkMarkRes)
	}
	
	/**
	 * The tapped colour marks an action that already happened; for example, callOccurred true
	 * tints the call button green-turquoise.
	 */
	private fun pickColor(contacted: Boolean) : Int {
		return if (contacted) colorTapped else colorDefault
	}
	
	/**
	 * An item without a contactItem returns early, leaving both the cached contact and the views
	 * from the previous bind.
	 */
	override fun setData(item: HelpItem?) {
		val contactItem = item?.contactItem ?: return
		contact = contactItem
		binding.header.text = contactItem.header
		binding.name.text = contactItem.name
		// The header is shown only when it is not blank.
		binding.header.showIf(!contactItem.header.isBlankText())
		binding.messageButton.setColorFilter(pickColor(contactItem.smsOccurred))
		binding.callButton.setColorFilter(pickColor(contactItem.callOccurred))
		
		// The row counts as done only when both actions happened. For example, an SMS sent but no
		// call made still gives the blue background and the grey outline.
		val checked = contactItem.smsOccurred && contactItem.callOccurred
		applyContactState(checked)
		updateActions(contactItem.animationHint)
	}
	
}
