/*
 * Draws one waypoint row as a BindableView. setData stores the TripRepository item, then styles
 * the stop badge and action label by anchor type. It also picks the top connector or dashed bar,
 * and the badge margin, by connection type, and fills or hides the text fields. Long-pressing the
 * location name or the address copies the item's full address to the clipboard and logs it. Colors
 * and dimensions are read lazily from resources, and setData must run with an item before any long
 * press, because copyAddress reads model.
 */
package com.teltanix.driver.view.riderWaypoints.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewWaypointRowBinding
import app.extensions2.copyToClipboard
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.lazyContextDimen
import app.extensions2.setMargins
import app.extensions2.show
import app.extensions2.showIf
import com.teltanix.driver.R
import app.trip.item.AnchorType as DocumentsRepository
import app.trip.item.ConnectionType as ActionCardMapper
import app.trip.item.WaypointItem as TripRepository
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.contract.BindableView

class WaypointRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<TripRepository> {

    /**
     * Returns false, so the row is not clickable as an item; the only touch handling here is the
     * long-press copy.
     */
    override fun isItemClickable(): Boolean = false

    private val binding =
        ViewWaypointRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row matches the parent's width and wraps its content's height.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        // Both text views share one copy action, and returning true marks the long press as
        // consumed.
        binding.locationName.setOnLongClickListener {
            copyAddress()

            true
        }

        binding.address.setOnLongClickListener {
            copyAddress()

            true
        }
    }

    /**
     * Assigned only in setData when the item is non-null, and read by copyAddress.
     */
    private lateinit var model: TripRepository

    /**
     * Top margin for the stop badge when the connection is NONE or CONNECTING.
     */
    private val standardTopMargin by lazyContextDimen(R.dimen.waypoint_row_vertical_padding)

    private fun getTopMarginStandard() = standardTopMargin.toInt()

    /**
     * Larger top margin, used only when the connection is TERMINATING.
     */
    private val extendedTopMargin by lazyContextDimen(R.dimen.standard_margin_XXXXL)

    private fun getTopMarginExtended() = extendedTopMargin.toInt()

    /**
     * Theme color is the badge and label text color for PICK_UP, and white is the text color for
     * DROP_OFF.
     */
    private val themeColor by lazyContextColor(R.color.theme)

    private fun getColorTheme() = themeColor.toInt()

    private val whiteColor by lazyContextColor(android.R.color.white)

    private fun getColorWhite() = whiteColor.toInt()

    /**
     * Copies fullAddress under the clipboard label "address" and passes the address_copied message
     * to the extension, then logs the copied text.
     */
    private fun copyAddress() {
        model.fullAddress.copyToClipboard(
            context = context,
            label = "address",
            successMessageResId = R.string.address_copied
        )

        TaggedLogger.logFormatted("WaypointRowView - location address has been copied => ${model.fullAddress}")
    }

    /**
     * PICK_UP gets theme-colored text and DROP_OFF gets white text on the other drawables. Any
     * other anchor type changes nothing, so a row reused for such an item keeps the style it last
     * had.
     */
    private fun setLabelStyle(pointType: DocumentsRepository) {
        when (pointType) {
            DocumentsRepository.PICK_UP -> {
                binding.waypointNumber.setBackgroundResource(R.drawable.solid_rectangle_rounded_theme_white_11_3)
                binding.waypointNumber.setTextColor(getColorTheme())

                binding.actionDescription.setBackgroundResource(R.drawable.rectangle_rounded_theme_4)
                binding.actionDescription.setTextColor(getColorTheme())
            }
            DocumentsRepository.DROP_OFF -> {
                binding.waypointNumber.setBackgroundResource(R.drawable.solid_rectangle_rounded_theme_11)
                binding.waypointNumber.setTextColor(getColorWhite())

                binding.actionDescription.setBackgroundResource(R.drawable.solid_rectangle_rounded_theme_4)
                binding.actionDescription.setTextColor(getColorWhite())
            }
            else -> {}
        }
    }

    /**
     * NONE hides both bars, CONNECTING shows only topConnectorBar, and TERMINATING shows only the
     * dashed bar and moves the badge down with the extended margin. Other connection types leave
     * bars and margin as they were.
     */
    private fun setTopConnectorState(connectorState: ActionCardMapper) {
        when (connectorState) {
            ActionCardMapper.NONE -> {
                binding.topConnectorBar.hide()
                binding.dashedBarContainerHack.hide()
                binding.waypointNumber.setMargins(topMargin = getTopMarginStandard())
            }
            ActionCardMapper.CONNECTING -> {
                binding.topConnectorBar.show()
                binding.dashedBarContainerHack.hide()
                binding.waypointNumber.setMargins(topMargin = getTopMarginStandard())
            }
            ActionCardMapper.TERMINATING -> {
                binding.topConnectorBar.hide()
                binding.dashedBarContainerHack.show()
                binding.waypointNumber.setMargins(topMargin = getTopMarginExtended())
            }
            else -> {}
        }
    }

    /**
     * A null item is ignored, and the row keeps its previous content and model.
     */
    override fun setData(data: TripRepository?) {
        data ?: return

        model = data

        // point type label styling
        setLabelStyle(model.anchorType)

        setTopConnectorState(model.connectionType)

        // bottom connector bar
        showIf(binding.bottomConnectorBar, model.showDivider)

        // For example, stopIndex 3 is shown as "3".
        binding.waypointNumber.text = model.stopIndex.toString()

        // The label text comes from waypointAnchorType, while anchorType drives only the styling.
        binding.actionDescription.text = model.waypointAnchorType

        binding.riderImageContainer.setData(model.riderImageUI)
        binding.riderNames.text = model.riderNames

        // location name text
        binding.locationName.text = model.address ?: ""
        // The text is reset before the view is hidden, so a blank or null address does not leave
        // the previous item's name behind.
        showIf(binding.locationName, !model.address.isNullOrBlank())

        // address text
        binding.address.text = model.addressEng

        // Notes follow the same pattern: cleared, then hidden when instructions are null or blank.
        binding.locationNotes.text = model.instructions ?: ""
        showIf(binding.locationNotes, !model.instructions.isNullOrBlank())

        // The two spacers are mutually exclusive: bottomSpacer shows when there are notes and
        // addressSpacer shows when there are none. For example, instructions of "  " count as
        // blank, so only addressSpacer shows.
        showIf(binding.bottomSpacer, !model.instructions.isNullOrBlank())

        showIf(binding.addressSpacer, model.instructions.isNullOrBlank())
    }
}
