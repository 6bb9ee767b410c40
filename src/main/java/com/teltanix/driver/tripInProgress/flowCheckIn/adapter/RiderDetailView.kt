/*
 * Binds one rider's detail row. setData stores the RiderInfo, loads its photo from a URL with
 * Picasso or from a drawable resource, and shows tags and combined notes only when they are
 * present. reset hides those optional views again, so a reused view does not keep the previous
 * rider's tags or notes. Tapping the photo passes the image view and the stored rider's URL to the
 * TextBinder from the secondary constructor, if there is one.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import util.HomeRepository
import app.binding.TripRiderDetailRowBinding
import app.extensions2.getDimensionPixels
import app.extensions2.hide
import app.extensions2.isBlankText
import app.extensions2.show
import app.view.TextBinder
import com.teltanix.driver.R
import com.squareup.picasso.Picasso
import riderdetail.RiderDetailItem
import ride.stop.RiderInfo
import us.cylevik.common.contract.BindableView

class RiderDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle), BindableView<RiderDetailItem> {

    private var imageLoader: TextBinder? = null
    private var rider: RiderInfo? = null

    /**
     * Resolved on first use, so the dimension is read only when a URL photo is first loaded.
     */
    private val riderImgSizeLazy by lazy { context.getDimensionPixels(R.dimen.rider_img_size) }

    private val binding = TripRiderDetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.riderImage.setOnClickListener { onImageClicked() }
    }

    constructor(context: Context, listener: TextBinder?) : this(context) {
        this.imageLoader = listener
    }

    override fun setData(item: RiderDetailItem?) {
        // Returns early on a null item or rider and leaves the view as it was.
        val rider = item?.rider ?: return
        this.rider = rider
        // A non-blank URL wins over imageRes, and -1 in imageRes is skipped. With neither, the
        // image view keeps its current picture.
        when {
            !rider.imageUrl.isBlankText() -> {
                Picasso.get()
                        .load(rider.imageUrl)
                        .h(riderImgSize, riderImgSize)
                        .j(HomeRepository())
                        .d(R.drawable.ic_female)
                        .into(binding.riderImage)
            }

            rider.imageRes != -1 -> binding.riderImage.setImageResource(rider.imageRes)
        }

        binding.riderName.text = rider.name

        rider.tags?.let {
            binding.tagView.setTags(it)
            binding.tagView.show()
        }

        val combinedNotes = combineNotes(rider.notes, rider.riderLocationNotes)

        if (combinedNotes != null) {

            binding.instructions.text = combinedNotes
            binding.instructions.show()
        }

        // A null description becomes empty text, so a reused row drops the previous rider's
        // description.
        binding.riderDescription.text = rider.riderDescription ?: ""
    }

    override fun reset() {
        super.reset()

        binding.tagView.hide()
        binding.instructions.hide()
        binding.instructions.text = ""
    }

    private fun onImageClicked() {
        loadRiderImage()
    }

    private fun loadRiderImage() {
        // Does nothing if no rider is bound, its URL is null, or no TextBinder was given.
        rider?.imageUrl?.let {
            imageLoader?.bindText(binding.riderImage, it)
        }
    }

    // Location notes come before the rider's own notes.
    private fun combineNotes(dorvaNex: String?, riderLocationNotes: String?): String? {
        // For example, location notes "Gate B" and notes "Ring twice" give "Gate B", a blank line,
        // then "Ring twice". If only one of them is non-null, that one is returned unchanged.
        return when {
            dorvaNex == null && riderLocationNotes == null -> null
            dorvaNex == null -> riderLocationNotes
            riderLocationNotes == null -> dorvaNex
            else -> "$riderLocationNotes\n\n$dorvaNex"
        }
    }

    private val riderImgSize: Int
        get() = riderImgSizeLazy
}
