package com.teltanix.driver.rideFlow.contactRiders.adapter.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.contact.list.ContactListItem
import app.contact.list.ContactListListener
import app.binding.RiderDetailItemBinding
import app.rider.notes2.RiderInfoHeaderModel
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf

/**
 * This class represents a view that displays details for a rider.
 */
class RiderDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ContactListItem> {

    private val binding = RiderDetailItemBinding.inflate(LayoutInflater.from(context), this, true)

    // Holds the detailed information about the rider.
    private lateinit var details: RiderInfoHeaderModel

    // Listener for interactions with the list.
    private var listener: ContactListListener? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // When the note button is clicked, notify the listener
        // with the current details object.
        binding.noteButton.setOnClickListener {
            // details is lateinit, so a tap before the first setData with rider details throws
            // UninitializedPropertyAccessException. The tap does nothing when listener is null.
            listener?.onRiderDetailsSelected(details)
        }
    }

    // Constructor with listener parameter, calls the main constructor.
    constructor(context: Context, listener: ContactListListener?) : this(context) {
        // This is the only place listener is set. Views created through the attribute constructors
        // keep a null listener, and their note taps are ignored.
        this.listener = listener
    }

    /**
     * Binds the rider's avatar or initials to the view.
     * If an image URL is provided, it is loaded into the rider image view.
     * Otherwise, the initials are displayed in the initials view.
     *
     * @param details The RiderInfoHeaderModel containing the data to bind.
     */
    private fun bindRiderAvatar(details: RiderInfoHeaderModel) {
        // Each branch hides the other view, so a recycled row never shows both an image and
        // initials.
        details.infoModel.imageUrl?.let {
            binding.riderInitials.hide()
            binding.riderImage.show()
            Glide.with(context).load(it).circleCrop().into(binding.riderImage)
        } ?: run {
            binding.riderImage.hide()
            binding.riderInitials.text = details.infoModel.initials
            binding.riderInitials.show()
        }
    }

    // Implement methods from BindableView interface.

    // Resets the state of the view by hiding the tag container.
    override fun reset() {
        // Only the tags need resetting, because setData overwrites the name, description, avatar,
        // button and dividers on every non-null bind.
        binding.tagContainer.hide()
    }

    // Sets the data for the view using the rider details of the provided item.
    override fun setData(data: ContactListItem?) {
        // Null data or null riderDetails changes nothing, so the views keep showing the previous
        // rider.
        data?.riderDetails?.also {
            details = it
            bindRiderAvatar(details)
            with(binding) {
                riderName.text = details.infoModel.name
                riderDescription.text = details.infoModel.description
                noteButton.showIf(details.hasNotes)
                topDivider.showIf(details.showHeaderDivider)
                topSpacer.showIf(details.showHeaderDivider)
                // A null tags list leaves tagContainer as it was, so it stays hidden only if reset
                // ran before this bind.
                details.infoModel.tags?.let {
                    tagContainer.show()
                    tagContainer.setTags(it)
                }
            }
        }
    }

    override fun isItemClickable() = false

    // Called when the view is recycled.
    // The interface's default implementation is used.
    override fun unbind() = super.unbind()
}
