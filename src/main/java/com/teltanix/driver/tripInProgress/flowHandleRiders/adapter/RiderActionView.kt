/*
 * Shows one rider row in a trip and passes taps on it to a RiderNoteListener. setData stores the
 * rider and fills in the name, image, notes, tags and buttons. The click handlers wired in init
 * read that stored rider, so taps before the first setData do nothing. The status button's text is
 * set at the end of setData, and notifyStatusClick later compares it to choose which listener
 * method to call. Only the two-argument constructor sets the listener; without one, every tap
 * except the tag-area forward is dropped.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.assets.HomeRepository
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.showViews
import com.teltanix.driver.R
import app.binding.TripRiderActionRowBinding
import com.squareup.picasso.Picasso
import app.extensions2.getDimensionPixels
import app.extensions2.hide
import app.extensions2.isBlankText
import app.extensions2.lazyContextString
import app.extensions2.show
import app.extensions2.showIf
import app.dorvanex.listener.RiderNoteListener
import app.pickup.rows.RiderItem
import us.cylevik.common.contract.BindableView

/**
 * Binds a RiderItem into an inflated row. The JvmOverloads constructor lets XML inflation create
 * the view, but it leaves no listener attached.
 */
class RiderActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
                                                     BindableView<RiderItem> {
    private val binding: TripRiderActionRowBinding
    private var listener: RiderNoteListener? = null
    /**
     * Holds the last item passed to setData. While it is null, every notify method and the no-show
     * handler do nothing.
     */
    private var rider: RiderItem? = null

    // Set once this view has started a Picasso load, so only then is there a request to cancel.
    private var imageRequested = false


    /**
     * Read from resources on first use, then reused for every image resize in setData.
     */
    private val riderImgSizeLazy = lazy { context.getDimensionPixels(R.dimen.rider_img_size) }
    private val riderImgSize
        get() = riderImgSizeLazy.value

    private val dropOffStrLazy = lazyContextString(R.string.begin_drop_off)
    private val dropOffStr
        get() = dropOffStrLazy.value

    private val pickUpStrLazy = lazy { context.getString(R.string.pick_up_rider) }
    private val pickUpStr: String
        get() = pickUpStrLazy.value

    /**
     * Runs the primary constructor and init first, then stores the listener. This order works
     * because the handlers bound in init read the field only when a tap happens.
     */
    constructor(context: Context, listener: RiderNoteListener?) : this(context) {
        this.listener = listener
    }

    init {

        val inflater = LayoutInflater.from(context)
        binding = TripRiderActionRowBinding.inflate(inflater, this, true)

        // The row fills its parent's width and wraps its content's height. Setting this here means
        // the parent does not have to supply layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        bindListeners()
    }

    private fun bindListeners() {
        binding.run {
            riderImage.setOnClickListener(::onImageClick)
            collectRiderButton.setOnClickListener(::onStatusClick)
            callButton.setOnClickListener(::onDropOffClick)
            // A tap on the tag area is forwarded through callOnClick as a click on the whole row.
            // It reaches whatever click listener is set on the row itself.
            tagContainer.setOnClickListener(::triggerClick)
            noShowButton.setOnClickListener(::onNoShowClick)
        }
    }

    /**
     * Joins the two note sources with the location notes first and a blank line between them. For
     * example, dorvaNex "Gate 4" and location "Back door" give "Back door\n\nGate 4". The result
     * is null only when both inputs are null; empty strings are kept.
     */
    private fun combineNotes(dorvaNex: String?, riderLocationNotes: String?): String? = when {
        dorvaNex == null && riderLocationNotes == null -> null
        dorvaNex == null                               -> riderLocationNotes
        riderLocationNotes == null                       -> dorvaNex
        else                                             -> "$riderLocationNotes\n\n$dorvaNex"
    }

    private fun triggerOnClick() {
        callOnClick()
    }

    private fun notifyDropOffClick() {
        rider?.let { listener?.onNoteClicked(it) }
    }

    private fun notifyStatusClick() {
        rider?.let {
            // The button shows the pick-up label until the rider has been picked up
            if (binding.collectRiderButton.text == pickUpStr) {
                listener?.onNoteLongClicked(it)
            } else {
                listener?.onNoteDeleted(it)
            }
        }
    }

    private fun notifyImageClick() {
        // Passes the image view along with the URL. Nothing is sent when the rider has no
        // imageUrl.
        rider?.imageUrl?.let { listener?.onTagClicked(binding.riderImage, it) }
    }

    override fun setData(item: RiderItem?) {
        // A null item leaves both the previous content and the stored rider unchanged.
        if (item == null) return

        rider = item

        binding.run {
            riderName.text = item.name

            if (rider?.imageUrl.isBlankText().not()) {
                imageRequested = true
                // Loads a square of riderImgSize, applies the HomeRepository transform and shows
                // ic_female if the load fails.
                Picasso.get()
                    .load(rider!!.imageUrl)
                    .resize(riderImgSize, riderImgSize)
                    .transform(HomeRepository())
                    .error(R.drawable.ic_female)
                    .into(riderImage)
            } else {
                // A load started for an earlier rider is cancelled so it cannot land on this one.
                if (imageRequested) Picasso.get().cancelRequest(riderImage)
                if (rider?.imageRes != -1 && rider?.imageRes != null) {
                    // Without an image address, fall back to a local drawable unless it is unset (-1)
                    riderImage.setImageResource(rider!!.imageRes)
                } else {
                    // With neither, the image is cleared.
                    riderImage.setImageDrawable(null)
                }
            }

            // A confirmed rider shows only the confirmation text and checkmark. The action
            // buttons, tags, notes and description are all hidden.
            if (item.confirmed) {
                confirmedStatus.text = item.confirmedDescription
                showViews(confirmedStatus, checkmark)
                hideViews(callButton, collectRiderButton, dorvaNex, tagContainer, riderDescription,
                        noShowButton)
            } else {
                val tags = rider?.notes
                val notes = combineNotes(tags, rider?.riderLocationNotes)

                hideViews(confirmedStatus, checkmark)
                showViews(callButton, collectRiderButton, noShowButton)


                // Tags are replaced only when the list is non-null. A null list leaves the old
                // tags in place, but showIf below hides the container.
                rider?.tags?.let { tagContainer.setTags(it) }

                // The note text is replaced only when notes exist. Any stale text stays hidden
                // because showIf on the next lines hides the view.
                notes?.let { dorvaNex.text = it }

                tagContainer.showIf(!rider?.tags.isNullOrEmpty())
                dorvaNex.showIf(notes != null)
                riderDescription.show()
                // Uses an empty string when there is no description, so a reused row does not keep
                // the previous rider's text.
                riderDescription.text = rider?.riderDescription ?: ""
            }

            // The waypoint type decides the button text. notifyStatusClick compares that
            // text with pickUpStr, so this swap decides which listener method a status tap calls.
            // The no-show button is hidden here too for drop-offs.
            if (item.pickUpWaypoint.not()) {

                collectRiderButton.text = dropOffStr
                noShowButton.hide()
            } else {
                collectRiderButton.text = pickUpStr
            }
        }
    }

    private fun onImageClick(v: View) {
        notifyImageClick()
    }

    private fun onStatusClick(v: View) {
        notifyStatusClick()
    }

    private fun onDropOffClick(v: View) {
        notifyDropOffClick()
    }

    private fun onNoShowClick(v: View) {
        // A no-show tap calls onTagsClicked with the current rider.
        rider?.let { listener?.onTagsClicked(it) }
    }

    private fun triggerClick(v: View) {
        triggerOnClick()
    }
}
