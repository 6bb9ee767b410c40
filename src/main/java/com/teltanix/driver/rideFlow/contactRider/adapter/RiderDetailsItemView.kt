/*
 * Shows one rider's photo, name, description and tags inside a FrameLayout that inflates its own
 * layout into itself. setData fills these views from a RiderDetailsModel. It shows the tag
 * container when tags are present but never hides it, so a reused view keeps the previous rider's
 * tags unless reset is called first.
 */
package com.teltanix.driver.rideFlow.contactRider.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.binding.RiderDetailsItemBinding
import app.prilarix.RiderDetailsModel
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show

/**
 * Layout that displays a rider's details.
 */
class RiderDetailsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<RiderDetailsModel> {

    /**
     * With attachToParent set to true, the inflated views become direct children of this
     * FrameLayout.
     */
    private val binding = RiderDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row takes the full width of its parent and only the height its content needs.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun loadRiderImage(riderDetailsModel: RiderDetailsModel) {
        // When imageUrl is null the image view is hidden instead of being loaded.
        if (riderDetailsModel.imageUrl != null) {
            binding.riderImage.show()
            Glide.with(context)
                .load(riderDetailsModel.imageUrl)
                .circleCrop()
                .into(binding.riderImage)
        } else {
            binding.riderImage.hide()
        }
    }

    override fun reset() {
        binding.tagContainer.hide()
    }

    /**
     * Binds the rider details to this view.
     */
    override fun setData(item: RiderDetailsModel?) {
        // A null item leaves every view exactly as it was.
        item?.let { riderInfoModel ->
            loadRiderImage(riderInfoModel)
            binding.riderName.text = riderInfoModel.name
            binding.riderDescription.text = riderInfoModel.description
            // Null tags leave the tag container untouched, so only reset hides it.
            riderInfoModel.tags?.let { tags ->
                binding.tagContainer.show()
                binding.tagContainer.setTags(tags)
            }
        }
    }

    override fun isItemClickable() = false
}
