/*
 * Shows one rider's name, description and optional tags as a non-clickable list item through the
 * BindableView contract. reset hides the tag container, and setData shows it again only when the
 * rider has tags. So, when reset runs before setData, a recycled view shows no tags from an
 * earlier rider.
 */
package com.teltanix.driver.tripInProgress.overview.adapterRiderInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewRiderInfoItemBinding
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView
import app.rider.info.RiderInfo

class RiderInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<RiderInfo> {
    private val binding = ViewRiderInfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun reset() {
        binding.tagContainer.hide()
    }

    override fun setData(info: RiderInfo?) {
        // A null info leaves every view as it was.
        info?.let {
            with(binding) {
                riderName.text = info.name
                riderDescription.text = info.description
                info.tags?.let {
                    tagContainer.show()
                    tagContainer.setTags(it)
                }
            }
        }
    }

    override fun isItemClickable(): Boolean = false
}
