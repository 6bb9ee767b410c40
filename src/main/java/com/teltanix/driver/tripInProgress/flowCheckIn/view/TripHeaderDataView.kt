/*
 * Fills a full-width trip status row from a list item's checkInItem: an optional header message
 * with its background, the estimated fare, the duration, the estimated completion time and the
 * next check-in time. The header message and the next check-in pair are shown or hidden by whether
 * their text is blank.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import rideitems.ListItem as CheckInItem
import app.binding.TripHeaderDataRowBinding
import app.extensions2.isBlankText
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class TripHeaderDataView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<CheckInItem> {

    private val binding = TripHeaderDataRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: CheckInItem?) {
        // An item without checkInItem leaves every field unchanged.
        val statusInfo = data?.checkInItem ?: return
        // The header text is replaced only when the message is non-null; a null message keeps the
        // previous text, and the next line decides visibility from isBlankText.
        statusInfo.headerMessage?.let {
            binding.messageHeader.text = it
        }
        binding.messageHeader.showIf(!statusInfo.headerMessage.isBlankText())
        // The background is applied even when the header is hidden.
        binding.messageHeader.setBackgroundResource(statusInfo.headerBackgroundRes)
        binding.estFareValue.text = statusInfo.estimatedFare
        binding.durationValue.text = statusInfo.duration
        binding.endTimeValue.text = statusInfo.estimatedCompletion

        val nextCheckIn = statusInfo.nextCheckInTime
        binding.nextCheckInValue.text = nextCheckIn.orEmpty()

        // One blank check drives both the value and its label, so they always appear or disappear
        // together.
        statusInfo.nextCheckInTime.isBlankText().let {
            binding.nextCheckInValue.showIf(!it)
            binding.nextCheckInLabel.showIf(!it)
        }
    }

}
