/*
 * A list row that shows one active ride: start and end time, rider/booster text, estimated
 * earnings, a map overview, a list of stop addresses and a single action button. setData pulls the
 * active model out of a RideListItem, fills the views and calls applyState, which sets the
 * button's label and colors from the model's button type. A tap on the button runs performAction,
 * which reads that label back to pick a DriverEventListener callback and passes it the stored
 * item. The listener is assigned only in the secondary constructor, so a row built through the
 * @JvmOverloads constructors sends no callbacks.
 */
package com.teltanix.driver.myRides.ui.viewItem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.address.AddressListAdapter
import app.binding.MyRidesActiveRowBinding
import app.callbacks.DriverEventListener
import app.extensions2.getColorCompat
import app.extensions2.lazyContextColor
import app.extensions2.lazyContextString
import com.teltanix.driver.R
import marketplace.model.RideAction
import marketplace.model.RideListItem
import us.cylevik.common.contract.BindableView

class MyRidesActiveRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BindableView<RideListItem> {

    /**
     * Assigned only after setData finds an active model, so taps before the first successful bind
     * do nothing.
     */
    private var rowData: RideListItem? = null
    /**
     * Inflated with attachToParent true, so the row layout becomes this FrameLayout's child
     * straight away.
     */
    private val binding: MyRidesActiveRowBinding =
        MyRidesActiveRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both button tints are resolved from resources on first use rather than at construction.
     */
    private val colorDefault by lazyContextColor(R.color.wild_sand_grey)
    private val colorActive by lazyContextColor(R.color.action_button)

    /**
     * These resolved strings are both shown on the button and compared against its text in
     * performAction, so the two uses always agree.
     */
    private val checkInAvailableStr by lazyContextString(R.string.check_in_now_available)
    private val resumeRideStr by lazyContextString(R.string.resume_ride)
    private val detailsStr by lazyContextString(R.string.details)
    private val startRideStr by lazyContextString(R.string.start_ride)

    private val adapter = AddressListAdapter()

    private var actionListener: DriverEventListener? = null

    /**
     * A null lifecycle leaves the map view untouched.
     */
    fun setMapLifeCycleOwner(lifecycle: Lifecycle?) {
        lifecycle?.let {
            binding.mapView.setOwnerLifecycle(it)
        }
    }

    /**
     * This is the only place the listener is set; there is no setter.
     */
    constructor(context: Context, listener: DriverEventListener?) : this(context) {
        this.actionListener = listener
    }

    init {
        // Forces full width and wrapped height whatever the layout attributes say.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.mapView.configureMap()
        binding.stopAddressList.adapter = adapter
        binding.actionButton.setOnClickListener(::onActionClicked)
    }

    private fun onActionClicked(view: View) {
        performAction()
    }

    // the action is chosen by the label currently shown on the button
    private fun performAction() {
        // Without a bound item there is nothing to hand to the listener.
        val model = rowData ?: return
        val buttonText = binding.actionButton.text.toString()
        // The match is plain string equality. A label outside these four matches nothing and the
        // tap is dropped, as does a button whose text was never set by applyState.
        when(buttonText) {
            detailsStr -> actionListener?.onShown(model)
            startRideStr -> actionListener?.onShown(model)
            resumeRideStr -> actionListener?.onDismissed(model)
            checkInAvailableStr -> actionListener?.onChanged(model)
        }
    }

    /**
     * A null or unlisted type hits the empty else branch and leaves the button as it was, so a
     * reused row keeps the label and colors of its previous item. SHOW_DETAILS gets the grey tint
     * and dim text, and the other three get the active tint with white text.
     */
    private fun applyState(buttonType: RideAction?) {
        when(buttonType) {
            RideAction.SHOW_DETAILS -> {
                binding.actionButton.text = detailsStr
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(colorDefault)
                binding.actionButton.setTextColor(context.getColorCompat(R.color.dim_grey))
            }
            RideAction.RESUME -> {
                binding.actionButton.text = resumeRideStr
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(colorActive)
                binding.actionButton.setTextColor(context.getColorCompat(android.R.color.white))
            }
            RideAction.START_RIDE -> {
                binding.actionButton.text = startRideStr
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(colorActive)
                binding.actionButton.setTextColor(context.getColorCompat(android.R.color.white))
            }
            RideAction.CHECK_IN_AVAILABLE -> {
                binding.actionButton.text = checkInAvailableStr
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(colorActive)
                binding.actionButton.setTextColor(context.getColorCompat(android.R.color.white))
            }
            else -> {}
        }
    }

    /**
     * A null item, or one without an active model, returns early and leaves the previous content
     * and rowData in place.
     */
    override fun setData(item: RideListItem?) {
        item ?: return

        val model = item.activeModel ?: return

        rowData = item

        // The address list is unsuppressed only while the row is being filled and suppressed again
        // at the end, so it stays frozen between binds.
        binding.stopAddressList.suppressLayout(false)

        binding.tripStartTime.text = model.startTime
        binding.tripEndTime.text = model.endTime

        binding.numRidersBoosters.text = model.riderBoosterText.orEmpty()
        binding.tripDollarAmount.text = model.estEarnings

        binding.mapView.setMapOverview(model.mapOverview, false)
        adapter.submitAddresses(model.addressList)

        // The button state is applied last, after the text fields and the address list.
        applyState(model.buttonType)

        binding.stopAddressList.suppressLayout(true)
    }
}
