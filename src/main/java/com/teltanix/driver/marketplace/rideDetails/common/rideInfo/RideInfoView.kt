/*
 * Shows a ride summary with ride and commute distance and time, rider avatars in a horizontal
 * list, a rider description, optional tags and an optional help icon. The help icon opens a
 * must-be-met support page in WebViewActivity. setData calls reset to hide the tag container
 * before binding, so tags appear only when the new summary carries them. Every other field is
 * overwritten on each bind.
 */
package com.teltanix.driver.marketplace.rideDetails.common.rideInfo

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RideInfoViewBinding
import app.extensions2.getDimensionPixels
import app.extensions2.getStringRes
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView
import us.cylevik.common.web.WebViewActivity
import app.user.avatar.UserImageAdapter
import com.teltanix.driver.R
import decoration.OverlapItemDecoration
import rides.RideSummary

internal class RideInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RideSummary> {

    private val binding = RideInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = UserImageAdapter()

    init {
        // The dimension is negated before it reaches OverlapItemDecoration, so a 12px resource
        // becomes an offset of -12.
        val userImageOffset = -context.getDimensionPixels(R.dimen.profile_image_offset)
        with(binding) {
            riderList.adapter = adapter
            riderList.addItemDecoration(OverlapItemDecoration(userImageOffset))
            riderList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mustBeMetFaqIcon.setOnClickListener { openMustBeMetHelp() }
        }
    }

    private fun openMustBeMetHelp() {
        WebViewActivity.createIntent(context, WebViewActivity.UiModel(
            url = "https://support.example/dropping-off-a-rider-who-must-be-met-B1KKBPuIc",
            title = getStringRes(R.string.must_be_met_dropoff),
            false
        )).apply {
            // NEW_TASK lets startActivity succeed when this view's context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let { context.startActivity(it) }
    }

    override fun reset() {
        hide(binding.tagContainer)
    }

    override fun setData(data: RideSummary?) {
        data ?: return

        reset()
        with(binding) {
            rideMilesValue.setText(data.rideMiles)
            rideMinutesValue.setText(data.rideMinutes)
            commuteMilesValue.setText(data.commuteMiles)
            commuteMinutesValue.setText(data.commuteMinutes)
            // The images are copied into a new mutable list before being handed to the adapter.
            adapter.setItems(data.riderImages.toMutableList())
            riderDescription.setText(data.riderDescription)
            commuteStatsLabel.setText(data.commuteLabel)
            data.tags?.let {
                show(tagContainer)
                tagContainer.setTags(it)
            }
            // The icon's visibility is set from the flag on every bind, so reset does not need to
            // hide it.
            showIf(mustBeMetFaqIcon, data.showMustBeMetFaq)
        }
    }
}
