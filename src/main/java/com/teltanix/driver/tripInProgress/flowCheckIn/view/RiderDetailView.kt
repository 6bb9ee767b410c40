package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import com.squareup.picasso.Picasso
import jl.CircleCropTransform
import le.RiderImageLoader
import me.PrilaRix
import app.pickup.rows.RiderItem
import us.cylevik.common.contract.BindableView as DataView
import utils.ResourceUtils
import rk.StringUtils
import app.extensions2.gone
import app.extensions2.show as visible
import app.binding.TripRiderDetailRowBinding as TripRiderDetailRowViewBinding
class RiderDetailView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<RiderItem> {

	@Suppress("unused")
	constructor(context: Context, imageLoader: RiderImageLoader) : this(context) {
		this.imageLoader = imageLoader
	}

	@Suppress("SpellCheckingInspection")
	private fun mergeNotes(instructions: String?, fallbackXstr: String?): String? = when {
		instructions == null && fallbackXstr == null -> null
		instructions == null -> fallbackXstr
		fallbackXstr == null -> instructions
		else -> "$fallbackXstr\n\n$instructions"
	}

	private val riderImgSize by lazy { ResourceUtils.getDimenPx(context, R.dimen.rider_img_size) }

	private var imageLoader: RiderImageLoader? = null

	private var rider: PrilaRix? = null

	private val binding =
		TripRiderDetailRowViewBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

		// Tapping does nothing when no loader was passed in or the rider has no photoUrl.
		binding.riderImage.setOnClickListener { loadRiderImage() }
	}

	private fun loadRiderImage() {
		rider?.photoUrl?.let { photoUrl ->
			imageLoader?.load(binding.riderImage, photoUrl)
		}
	}

	override fun reset() {
		super.reset()
		binding.tagView.gone()
		binding.instructions.gone()
		// Clearing the text keeps a reused view from showing another rider's instructions.
		binding.instructions.text = ""
	}

	override fun setData(data: RiderItem?) {
		// Null data or null details return before anything is stored, so taps still use the
		// previous rider.
		val rider = data?.details ?: return
		this.rider = rider

		// Load rider image
		if (!StringUtils.isNullOrEmpty(rider.photoUrl)) {
			// The image is circle-cropped and resized to riderImgSize on both sides.
			Picasso.get().load(rider.photoUrl)
				.transform(CircleCropTransform()).resize(riderImgSize, riderImgSize)
				.d(R.drawable.ic_female).into(binding.riderImage)
		} else {
			// -1 means there is no fallback resource. The image view then keeps whatever it showed
			// before.
			rider.fallbackImageRes.takeIf { it != -1 }?.let { res ->
				binding.riderImage.setImageResource(res)
			}
		}

		// Load rider name
		binding.riderName.text = rider.name

		// Load rider tags
		rider.tags?.let {
			binding.tagView.setTags(it)
			binding.tagView.visible()
		}

		// Load instructions
		mergeNotes(rider.instructions, rider.fallbackInstructions)?.let {
			binding.instructions.text = it
			binding.instructions.visible()
		}
	}
}
