/*
 * Binds a check-in item's rider into a row: a circular photo loaded with Picasso or a fallback
 * resource, plus name, description, tags and merged notes. A tap on the photo hands the image URL
 * to a TextBinder, which is only set when the two-argument constructor is used. reset hides tags
 * and notes and clears the notes text, because setData only ever shows them.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import com.squareup.picasso.Picasso
import us.cylevik.common.view.CircleTransform
import app.view.TextBinder
import ride.stop.RiderInfo
import rideitems.ListItem as CheckInItem
import us.cylevik.common.contract.BindableView as DataView
import utils.ResourceUtils
import app.extensions2.gone
import app.extensions2.show as visible
import app.binding.TripRiderDetailRowBinding as TripRiderDetailRowViewBinding
class RiderDetailView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<CheckInItem> {

	@Suppress("unused")
	constructor(context: Context, imageLoader: TextBinder?) : this(context) {
		// This runs after all property initializers, so it overwrites the null that imageLoader
		// starts with.
		this.imageLoader = imageLoader
	}

	/**
	 * Joins both notes with a blank line, second argument first: notes "A" and location notes "B"
	 * give "B", a blank line, then "A"; either one alone is returned unchanged, and both null give
	 * null.
	 */
	@Suppress("SpellCheckingInspection")
	private fun mergeNotes(instructions: String?, fallbackXstr: String?): String? = when {
		instructions == null && fallbackXstr == null -> null
		instructions == null -> fallbackXstr
		fallbackXstr == null -> instructions
		else -> "$fallbackXstr\n\n$instructions"
	}

	private val riderImgSize by lazy { ResourceUtils.getDimenPx(context, R.dimen.rider_img_size) }

	private var imageLoader: TextBinder? = null

	private var rider: RiderInfo? = null

	// Set once this view has started a Picasso load, so only then is there a request to cancel.
	private var imageRequested = false

	private val binding =
		TripRiderDetailRowViewBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

		binding.riderImage.setOnClickListener { loadRiderImage() }
	}

	private fun loadRiderImage() {
		// Does nothing until setData has stored a rider with an image URL and a loader was
		// supplied.
		rider?.imageUrl?.let { photoUrl ->
			imageLoader?.bindText(binding.riderImage, photoUrl)
		}
	}

	override fun reset() {
		super.reset()
		binding.tagView.gone()
		binding.instructions.gone()
		binding.instructions.text = ""
	}

	override fun setData(data: CheckInItem?) {
		// A null item, or one without a rider, returns early and leaves the previous rider's
		// content and stored rider in place.
		val rider = data?.riderItem ?: return
		this.rider = rider

		// Load rider image
		if (!rider.imageUrl.isNullOrEmpty()) {
			// This flag is never cleared again, so once any load has started, every later bind
			// without a URL cancels first.
			imageRequested = true
			Picasso.get().load(rider.imageUrl)
				.transform(CircleTransform()).resize(riderImgSize, riderImgSize)
				.error(R.drawable.ic_female).into(binding.riderImage)
		} else {
			// A load started for an earlier rider is cancelled so it cannot land on this one.
			if (imageRequested) Picasso.get().cancelRequest(binding.riderImage)
			// -1 means there is no fallback resource. The image view is then cleared.
			rider.imageRes.takeIf { it != -1 }?.let { res ->
				binding.riderImage.setImageResource(res)
			} ?: binding.riderImage.setImageDrawable(null)
		}

		// Load rider name
		binding.riderName.text = rider.name
		binding.riderDescription.text = rider.riderDescription

		// Load rider tags
		rider.tags?.let {
			binding.tagView.setTags(it)
			binding.tagView.visible()
		}

		// Load instructions
		mergeNotes(rider.notes, rider.riderLocationNotes)?.let {
			binding.instructions.text = it
			binding.instructions.visible()
		}
	}
}
