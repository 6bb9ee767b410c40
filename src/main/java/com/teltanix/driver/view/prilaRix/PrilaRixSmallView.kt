/*
 * Shows one rider as a small card: a round photo or an initials badge, a name, a description and
 * an optional row of tags. Size overrides from XML style attributes are applied once at
 * construction, and setData fills every part from a UiModel. UiModel carries the same values
 * through a Parcel, and its writeToParcel and UiModelCreator must keep the same field order.
 */
package com.teltanix.driver.view.prilaRix

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RiderDetailsSmallBinding
import app.extensions2.hide
import app.extensions2.nullIfZero
import app.extensions2.setSize
import app.extensions2.show
import app.extensions2.showIf
import com.bumptech.glide.Glide
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import com.teltanix.driver.R
import kotlinx.parcelize.parcelableCreator

class PrilaRixSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = RiderDetailsSmallBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyStyleAttributes(attrs)
    }

    private fun applyStyleAttributes(attrs: AttributeSet?) {
        // Attributes are read by position, so index 0 and index 1 depend on the order of entries
        // in the PrilaRixSmallView styleable.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PrilaRixSmallView)

        // Index 0 sizes the image and the initials badge to the same square; when the attribute is
        // unset the default 0 goes through nullIfZero, and the let block then leaves the layout's
        // size.
        a.getDimensionPixelSize(0, 0).nullIfZero()?.let {
            binding.riderInitials.setSize(it, it)
            binding.riderImage.setSize(it, it)
        }
        // Index 1 is a text size already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        a.getDimensionPixelSize(1, 0).nullIfZero()?.let {
            binding.riderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        // The TypedArray is recycled only after both reads, because it must not be used once
        // recycled.
        a.recycle()
    }

    /**
     * A photo URL wins over initials; with neither, both views and the spacer are hidden, so the
     * name sits without a gap.
     */
    private fun bindRiderImage(data: UiModel) {
        when {
            data.imageUrl != null -> {
                binding.riderInitials.hide()
                binding.riderImage.show()
                binding.nameSpacer.show()
                Glide.with(context)
                    .load(data.imageUrl)
                    .circleCrop()
                    .into(binding.riderImage)
            }
            data.initials != null -> {
                binding.riderImage.hide()
                binding.riderInitials.text = data.initials
                binding.riderInitials.show()
                binding.nameSpacer.show()
            }
            else -> {
                binding.riderImage.hide()
                binding.riderInitials.hide()
                binding.nameSpacer.hide()
            }
        }
    }

    /**
     * Every field is set on each call, so one view can be rebound with new models.
     */
    fun setData(data: UiModel) {
        bindRiderImage(data)
        binding.riderName.text = data.name
        binding.riderDescription.text = data.description

        data.tags?.let { binding.tagContainer.setTags(it) }
        // A null list and an empty list both hide the tag row; only a non-empty list shows it.
        binding.tagContainer.showIf(
            data.tags?.isEmpty()?.not() ?: false
        )
    }

    class UiModel(
        val initials: String? = null,
        val imageUrl: String? = null,
        val name: String,
        val description: String,
        val tags: List<DynamicTagItem>?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes initials, imageUrl, name, description, then the tag block; createFromParcel reads
         * in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(initials)
                writeString(imageUrl)
                writeString(name)
                writeString(description)

                // 0 marks a missing tag list; 1 is followed by the size and the items
                if (tags == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // For two tags the block is 1, 2, then each item's own data.
                    writeInt(tags.size)

                    for (item in tags) {
                        item.writeToParcel(out, flags)
                    }
                }
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UiModel> = UiModelCreator()
        }

        class UiModelCreator : Parcelable.Creator<UiModel> {
            override fun createFromParcel(parcel: Parcel): UiModel {
                val initials = parcel.readString()
                val imageUrl = parcel.readString()
                // Name and description are written from non-null properties, so the reads assert
                // non-null.
                val name = parcel.readString()!!
                val description = parcel.readString()!!
                // A flag of 1 with a count of 0 gives an empty list rather than null, so a missing
                // list and an empty list both survive the round trip.
                val tags = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val count = parcel.readInt()
                        ArrayList<DynamicTagItem>(count).apply {
                            repeat(count) {
                                // Each item is read with DynamicTagItem's creator, mirroring
                                // item.writeToParcel.
                                add(parcelableCreator<DynamicTagItem>().createFromParcel(parcel))
                            }
                        }
                    }
                }
                return UiModel(initials, imageUrl, name, description, tags)
            }

            /**
             * Returns an array of nulls sized for the Parcelable framework to fill.
             */
            override fun newArray(size: Int): Array<UiModel?> = arrayOfNulls(size)
        }
    }
}
