/*
 * Shows one rider row in a list: a photo or an initials badge, a name, a description, optional
 * tags and optional call and notes buttons. An adapter binds it through BindableView: reset hides
 * the optional parts, then setData fills and shows them from a RiderDetailsItem. The button clicks
 * pass the current item to the listener given in the constructor.
 */
package com.teltanix.driver.view.prilaRixList.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewRiderItemBinding
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import com.bumptech.glide.Glide
import com.teltanix.driver.R
import rider.details.RiderDetailsItem
import rider.details.RiderItemListener
import us.cylevik.common.contract.BindableView

class RiderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RiderDetailsItem> {

    private val binding =
        ViewRiderItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by setData; a click that reaches a listener before the first setData throws because
     * this is lateinit.
     */
    private lateinit var data: RiderDetailsItem
    private var listener: RiderItemListener? = null

    init {
        // Fills the parent's width and wraps its content height, since a view built in code has no
        // layout params of its own.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.callButton.setOnClickListener { view -> onCallClicked(view) }
        binding.noteButton.setOnClickListener { view -> onNoteClicked(view) }
    }

    /**
     * A view built through the other constructors has no listener, so its button clicks do
     * nothing.
     */
    constructor(context: Context, listener: RiderItemListener) : this(context) {
        this.listener = listener
    }

    private fun onCallClicked(view: View) {
        listener?.onRiderNotesClicked(data)
    }

    private fun onNoteClicked(view: View) {
        listener?.onRiderCallClicked(data)
    }

    /**
     * The branches are checked in order: photo URL, then initials, then drawable resource; the
     * placeholder shows while Glide loads the URL.
     */
    private fun setImage(item: RiderDetailsItem) {
        when {
            item.profileUrl != null -> {
                binding.riderInitials.hide()
                Glide.with(context)
                    .load(item.profileUrl)
                    .circleCrop()
                    .placeholder(R.drawable.profile_non_binary_with_background)
                    .into(binding.riderImage)
                binding.riderImage.show()
            }

            item.initials != null -> {
                binding.riderImage.hide()
                binding.riderInitials.text = item.initials
                binding.riderInitials.show()
            }
            item.imageDrawable != null -> {
                binding.riderInitials.hide()
                binding.riderImage.setImageResource(item.imageDrawable)
                binding.riderImage.show()
            }

        }
    }

    /**
     * Hides the tags and both buttons, so that setData only has to show the parts the next item
     * uses.
     */
    override fun reset() {
        binding.tagContainer.hide()
        binding.noteButton.hide()
        binding.callButton.hide()
    }

    override fun setData(item: RiderDetailsItem?) {
        // A null item returns at once and leaves the earlier content in place.
        val dataNotNull = item ?: return
        this.data = dataNotNull
        setImage(dataNotNull)
        binding.riderName.text = dataNotNull.name
        binding.riderDescription.text = dataNotNull.description

        // Tags are shown only when the list is non-null; they are hidden only by reset.
        item.tags?.let {
            binding.tagContainer.setTags(it)
            binding.tagContainer.show()
        }
        binding.callButton.showIf(dataNotNull.showCallButton)
        // The spacer follows the call button, so no gap is left when the button is hidden.
        binding.callButtonSpacer.showIf(dataNotNull.showCallButton)
        binding.noteButton.showIf(dataNotNull.showNotesButton)
    }

    /**
     * Rows do not react to taps as a whole; only the buttons take input.
     */
    override fun isItemClickable(): Boolean = false
}
