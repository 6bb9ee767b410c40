package com.teltanix.driver.view.earningsBreakdown

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.teltanix.driver.R
import app.payout.EarningsItemAdapter
import app.payout.EarningsItemListener
import app.binding.ViewEarningsBreakdownBinding
import app.earnings2.EarningsState
import us.cylevik.common.web.WebViewActivity
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.setStrikeThrough
import app.extensions2.show
import app.extensions2.showIf

/**
 * Shows different layouts according to different [EarningsState]s. See [setData] for details on
 * the different layouts.
 */
class EarningsBreakdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EarningsItemListener {

    /**
     * Inflating with attachToParent set to true adds the layout's root as a child of this
     * FrameLayout.
     */
    private val binding: ViewEarningsBreakdownBinding =
        ViewEarningsBreakdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter reports item taps back through this view's onSelected, so line items open the
     * same web screen as the FAQ link.
     */
    private val adapter = EarningsItemAdapter(this)

    /**
     * Null or never set means the info button and description clicks do nothing.
     */
    private var linkUrl: String? = null

    // Text colors, resolved lazily
    private val colorTextDefault by lazyContextColor(R.color.grey_dove)
    private val colorTextCanceled by lazyContextColor(R.color.red_orange)
    private val colorTextLink by lazyContextColor(R.color.blue_eastern)

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.lineItemList.adapter = adapter
        binding.earningsInfoButton.setOnClickListener(this::onInfoButtonClicked)
        binding.earningsDescription.setOnClickListener(this::onDescriptionClicked)
        // The original amount is always drawn struck through, so it reads as the amount before the
        // current total.
        binding.originalEarnings.setStrikeThrough(true)
    }

    private fun onInfoButtonClicked(v: View) {
        // The info button and the description open the same link.
        linkUrl?.let(::onSelected)
    }

    private fun onDescriptionClicked(v: View) {
        linkUrl?.let(::onSelected)
    }

    /**
     * The view can be reused across calls, so each branch sets the visibility of the views it uses
     * and hides others that an earlier state may have shown.
     */
    fun setData(state: EarningsState) {
        when (state) {
            is EarningsState.Breakdown -> showLineItemsState(state)
            is EarningsState.Full -> showDetailsState(state)
            is EarningsState.Basic -> showCanceledState(state)
            is EarningsState.WithOriginal -> showTripState(state)
        }
    }

    /**
     * This state shows only the totalEarnings and earningsDescription for a canceled trip.
     */
    private fun showCanceledState(data: EarningsState.Basic) {
        binding.lineItemList.hide()
        binding.distanceValue.hide()
        binding.durationValue.hide()
        binding.distanceFooter.hide()
        binding.durationFooter.hide()
        binding.separator1.hide()
        binding.originalEarnings.hide()
        binding.platformDistanceFooter.hide()
        binding.platformDistanceValue.hide()
        binding.platformDurationFooter.hide()
        binding.platformDurationValue.hide()
        binding.earnings.show()
        binding.earningsDescription.show()

        // show the info icon if there is an FAQ url
        binding.earningsInfoButton.showIf(!data.faqUrl.isNullOrBlank())

        // earnings description text has a different color and text if this is a canceled trip
        binding.earningsDescription.text = context.getString(R.string.canceled_trip_earnings)
        // In the canceled state the text stays in the canceled color even when there is an FAQ
        // link.
        binding.earningsDescription.setTextColor(colorTextCanceled)

        binding.earnings.text = data.totalEarnings
        linkUrl = data.faqUrl // for cancelled state, link the FAQ url to its text

        // Optional disclaimer
        binding.disclaimer.text = data.disclaimer.orEmpty()
        binding.disclaimer.showIf(!data.disclaimer.isNullOrBlank())
    }

    /**
     * This state shows only the totalEarnings and earningsDescription (Trip earnings). The
     * original earnings is shown if present.
     */
    private fun showTripState(data: EarningsState.WithOriginal) {
        binding.lineItemList.hide()
        binding.distanceValue.hide()
        binding.durationValue.hide()
        binding.distanceFooter.hide()
        binding.durationFooter.hide()
        binding.separator1.hide()
        binding.platformDistanceFooter.hide()
        binding.platformDistanceValue.hide()
        binding.platformDurationFooter.hide()
        binding.platformDurationValue.hide()

        binding.earnings.show()
        binding.earningsDescription.show()
        binding.earningsInfoButton.showIf(!data.faqUrl.isNullOrBlank())
        binding.earningsDescription.text = context.getString(R.string.trip_earnings)
        // The link color is used only when the info button shows, which is when faqUrl is not null
        // or blank.
        binding.earningsDescription.setTextColor(getLinkOrDefaultColor(!data.faqUrl.isNullOrBlank()))

        binding.earnings.text = data.totalEarnings
        linkUrl = data.faqUrl
        // Only a null value hides this view. An empty or blank string is still shown.
        if (data.originalEarnings != null) {
            binding.originalEarnings.text = data.originalEarnings
            binding.originalEarnings.show()
        } else {
            binding.originalEarnings.hide()
        }

        // Optional disclaimer
        binding.disclaimer.text = data.disclaimer.orEmpty()
        binding.disclaimer.showIf(!data.disclaimer.isNullOrBlank())
    }

    /**
     * This is the full breakdown of all earnings items.
     */
    private fun showLineItemsState(data: EarningsState.Breakdown) {
        binding.earnings.hide()
        binding.originalEarnings.hide()
        binding.earningsDescription.hide()
        binding.earningsInfoButton.hide()

        binding.lineItemList.show()
        binding.separator1.show()

        // toMutableList gives the adapter its own copy, so changes in the adapter never alter
        // data.lineItems.
        adapter.setItems(data.lineItems.toMutableList())
        binding.disclaimer.text = data.disclaimer.orEmpty()
        binding.disclaimer.showIf(!data.disclaimer.isNullOrBlank())

        // Show and setup distance and duration
        val displayMiles = data.miles != null && data.minutes != null
        binding.distanceValue.showIf(displayMiles)
        binding.durationValue.showIf(displayMiles)
        binding.distanceFooter.showIf(displayMiles)
        binding.durationFooter.showIf(displayMiles)
        // orEmpty clears the old text when a value is null.
        binding.distanceValue.text = data.miles.orEmpty()
        binding.durationValue.text = data.minutes.orEmpty()

        // Show and setup platform miles and minutes
        if (data.platformMiles != null && data.platformMinutes != null) {
            binding.platformDistanceFooter.show()
            binding.platformDurationFooter.show()
            binding.platformDistanceValue.show()
            binding.platformDurationValue.show()
            binding.platformDistanceValue.text = data.platformMiles
            binding.platformDurationValue.text = data.platformMinutes
        } else {
            binding.platformDistanceFooter.hide()
            binding.platformDurationFooter.hide()
            binding.platformDistanceValue.hide()
            binding.platformDurationValue.hide()
        }
    }

    /**
     * This is a state with an additional "Trip Earnings" description label and a label with
     * total earnings.
     */
    private fun showDetailsState(data: EarningsState.Full) {
        binding.lineItemList.hide()
        binding.originalEarnings.hide()
        binding.earningsDescription.show()
        binding.earningsInfoButton.showIf(!data.faqUrl.isNullOrBlank())
        binding.separator1.show()
        binding.earnings.show()
        binding.earningsDescription.text = context.getString(R.string.trip_earnings)
        binding.earningsDescription.setTextColor(getLinkOrDefaultColor(!data.faqUrl.isNullOrBlank()))
        binding.earnings.text = data.totalEarnings
        linkUrl = data.faqUrl

        binding.disclaimer.text = data.disclaimer.orEmpty()
        binding.disclaimer.showIf(!data.disclaimer.isNullOrBlank())

        // Show and setup distance and duration
        val displayMiles = data.miles != null && data.minutes != null
        binding.distanceValue.showIf(displayMiles)
        binding.durationValue.showIf(displayMiles)
        binding.distanceFooter.showIf(displayMiles)
        binding.durationFooter.showIf(displayMiles)
        binding.distanceValue.text = data.miles.orEmpty()
        binding.durationValue.text = data.minutes.orEmpty()

        // Show and setup platform miles and minutes
        if (data.platformMiles != null && data.platformMinutes != null) {
            binding.platformDurationValue.show()
            binding.platformDistanceValue.show()
            binding.platformDistanceFooter.show()
            binding.platformDurationFooter.show()
            binding.platformDistanceValue.text = data.platformMiles
            binding.platformDurationValue.text = data.platformMinutes
        } else {
            binding.platformDurationValue.hide()
            binding.platformDistanceValue.hide()
            binding.platformDistanceFooter.hide()
            binding.platformDurationFooter.hide()
        }
    }

    override fun onSelected(url: String) {
        val context = context
        val uiModelTitle = context.getString(R.string.earnings_cap)
        val uiModel =
            WebViewActivity.UiModel(url, uiModelTitle)

        val intent = WebViewActivity.createIntent(context, uiModel)

        //Add flag in case we are not in an activity
        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK

        // Without NEW_TASK, starting an activity from a non-Activity context throws, so the flag
        // must be set before this call.
        context.startActivity(intent)
    }

    // Show the link color or default text color depending on whether the info icon is showing
    @ColorInt
    private fun getLinkOrDefaultColor(isInfoButtonVisible: Boolean): Int {
        return if (isInfoButtonVisible) {
            colorTextLink
        } else {
            colorTextDefault
        }
    }
}
