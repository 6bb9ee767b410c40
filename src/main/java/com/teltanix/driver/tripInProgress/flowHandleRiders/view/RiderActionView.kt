/*
 * Shows one rider as a row with name, avatar, notes, tags and a pick-up or drop-off button, and
 * passes taps to a RiderActionListener. setData stores the rider in currentRider, which the
 * details, collect and image handlers read later, so those taps do nothing before the first
 * non-null setData. The button label written by setData is read back on tap to pick the pick-up or
 * drop-off callback. Only the secondary constructor sets the listener, so rows built through the
 * attribute constructors notify no listener.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import click.ClickListenerAdapter
import com.teltanix.driver.R
import com.squareup.picasso.Picasso
import app.binding.RiderActionRowBinding
import us.cylevik.common.contract.BindableView as DataView
import extensions.getDimensionPixelSize
import extensions.isNullOrEmptyText
import app.extensions2.showIf as setVisible
import listener.RiderActionListener
import model.RiderModel
import util.CircleCropTransform
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.showViews

class RiderActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<RiderModel> {
    /**
     * Used as both width and height when Picasso resizes the avatar, so the image is square before
     * it is cropped to a circle.
     */
    private val riderImgSize by lazy { context.getDimensionPixelSize(R.dimen.rider_img_size) }
    private val dropOffStr by lazy { context.getString(R.string.drop_off_rider) }
    private val pickUpStr by lazy { context.getString(R.string.pick_up_rider) }

    private val binding: RiderActionRowBinding
    private var currentRider: RiderModel? = null
    private var actionListener: RiderActionListener? = null

    /**
     * Delegating to this(context) runs init first, so the click handlers exist before the listener
     * is assigned; they read actionListener only when a tap happens.
     */
    constructor(context: Context, actionListener: RiderActionListener?) : this(context) {
        this.actionListener = actionListener
    }

    init {
        binding = RiderActionRowBinding.inflate(LayoutInflater.from(context), this, true)
        // The row fills its parent's width and is only as tall as its content.
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        binding.riderImage.setOnClickListener { loadRiderImage() }
        binding.collectRiderButton.setOnClickListener { handleCollectClick() }
        binding.detailsButton.setOnClickListener { notifyDetailsClicked() }
        binding.tagView.setOnClickListener(ClickListenerAdapter { dispatchClick() })
    }

    override fun setData(rider: RiderModel?) {
        // A null rider leaves the row and currentRider exactly as they were.
        if (rider == null) return
        currentRider = rider
        binding.riderName.text = currentRider?.name

        // A non-empty URL takes priority over imageResId. If there is no URL and imageResId is -1,
        // neither branch runs and the image view keeps whatever it showed before.
        when {
            !currentRider?.imageUrl.isNullOrEmptyText() -> {
                Picasso.get()
                    .load(currentRider!!.imageUrl)
                    .transform(CircleCropTransform())
                    .resize(riderImgSize, riderImgSize)
                    .placeholder(R.drawable.ic_female)
                    .into(binding.riderImage)
            }
            currentRider?.imageResId != -1 -> {
                currentRider?.let { binding.riderImage.setImageResource(it.imageResId) }
            }
        }

        // A completed rider shows the status and action groups and hides the collect button, so no
        // pick-up or drop-off tap is possible.
        if (rider.isCompleted) {
            showViews(binding.statusGroup, binding.actionGroup)
            hideViews(binding.detailsButton, binding.collectRiderButton, binding.instructions, binding.tagView)
        } else {
            val notes = currentRider?.notes
            val extraNotes = currentRider?.extraNotes

            val allNotes = joinNotes(notes, extraNotes)

            hideViews(binding.statusGroup, binding.actionGroup)
            currentRider?.tags?.let {
                binding.tagView.setTags(it)
            }
            // If both notes are null, the old instructions text is not cleared; it is only hidden
            // by the next line. For example, notes "Gate 3" with no extra notes gives "Gate 3".
            allNotes?.let { binding.instructions.text = it }
            binding.tagView.setVisible(currentRider?.tags?.isNotEmpty() ?: false)
            binding.instructions.setVisible(allNotes != null)
        }
        // This label is the only state handleCollectClick uses. If isPickedUp is false, a tap
        // calls onPickUpRequested; otherwise it calls onDropOffRequested.
        if (!rider.isPickedUp) {
            binding.collectRiderButton.text = pickUpStr
        } else {
            binding.collectRiderButton.text = dropOffStr
        }
    }

    // Extra notes come first, separated from the notes by a blank line.
    private fun joinNotes(notes: String?, extraNotes: String?): String? =
        when {
            notes == null && extraNotes == null -> null
            notes == null -> extraNotes
            extraNotes == null -> notes
            else -> "$extraNotes\n\n$notes"
        }

    private fun notifyDetailsClicked() {
        currentRider?.let {
            actionListener?.onDetailsRequested(it)
        }
    }

    // The button's current label decides whether this is a pick-up or a drop-off.
    private fun handleCollectClick() {
        currentRider?.let {
            if (binding.collectRiderButton.text == pickUpStr) {
                actionListener?.onPickUpRequested(it)
            } else {
                actionListener?.onDropOffRequested(it)
            }
        }
    }

    private fun loadRiderImage() {
        // A rider without an image URL produces no callback, even when an avatar from imageResId
        // is shown.
        currentRider?.imageUrl?.let {
            actionListener?.onImageRequested(binding.riderImage, it)
        }
    }

    /**
     *  Forwards a click on the tag view to this view's own click listener.
     */
    private fun dispatchClick() {
        callOnClick()
    }
}
