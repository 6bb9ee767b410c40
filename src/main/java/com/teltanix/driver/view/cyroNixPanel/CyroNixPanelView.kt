/*
 * Shows a tab strip of riders above a body text and two buttons, and turns each button press into
 * a listener callback chosen by the action state of the selected rider. setData must run before
 * any tab selection or click, because the lateinit fields it sets are read by both; a read before
 * then throws UninitializedPropertyAccessException. Rendering writes the state field, and the
 * click handlers branch on the last state written. UiSetUpModel moves the setup data through a
 * Parcel, written in a fixed order that its creator reads back in the same order.
 */
package com.teltanix.driver.view.cyroNixPanel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewRiderActionPanelBinding
import com.teltanix.driver.view.riderTab.RiderTabContainerView
import com.teltanix.driver.view.riderTab.RiderTabItem
import app.extensions2.showIf
import org.joda.time.DateTime
import app.cyronix.RiderActionUtil
import app.ixnotia.RiderActionState
import app.ixnotia.RiderActionUiModel
import us.cylevik.common.model.AnchorTypeUi

class CyroNixPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), RiderTabContainerView.TabListener {

    private val binding = ViewRiderActionPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The rider the buttons act on. onTabSelected and setData replace it.
     */
    private lateinit var selectedItem: RiderTabItem
    var listener: RiderActionPanelListener? = null
    private lateinit var state: RiderActionState
    /**
     * Kept so that every later tab selection can rebuild the panel from the same setup data.
     */
    private lateinit var setUpModel: UiSetUpModel

    init {
        // Tab selections and tab list changes come back to this view through onTabSelected and
        // onTabsChanged.
        binding.riderTabView.listener = this

        binding.actionButton.setOnClickListener { onPrimaryAction() }
        binding.secondaryButton.setOnClickListener { onSecondaryAction() }
    }

    /**
     * Only READY_TO_PICK_UP defers to the listener. Both drop-off states complete locally, and
     * both completed states just move to the next incomplete tab without any callback.
     */
    private fun onPrimaryAction() {
        when (state) {
            RiderActionState.READY_TO_PICK_UP -> {
                listener?.onPickUp(selectedItem)
            }

            RiderActionState.PICKUP_COMPLETE -> {
                binding.riderTabView.selectNextIncomplete()
            }

            RiderActionState.READY_TO_DROP_OFF -> {
                completeDropOff()
            }

            RiderActionState.READY_TO_DROP_OFF_WITH_ADULT -> {
                completeDropOff()
            }

            RiderActionState.DROP_OFF_COMPLETE -> {
                binding.riderTabView.selectNextIncomplete()
            }
        }
    }

    /**
     * Each state except plain READY_TO_DROP_OFF forwards the selected rider to its own secondary
     * callback.
     */
    private fun onSecondaryAction() {
        when (state) {
            RiderActionState.READY_TO_PICK_UP -> {
                listener?.onPickUpSecondary(selectedItem)
            }
            RiderActionState.PICKUP_COMPLETE -> {
                listener?.onPickUpCompleteSecondary(selectedItem)
            }
            RiderActionState.READY_TO_DROP_OFF -> {
                // no secondary action
            }
            RiderActionState.READY_TO_DROP_OFF_WITH_ADULT -> {
                listener?.onDropOffWithAdultSecondary(selectedItem)
            }
            RiderActionState.DROP_OFF_COMPLETE -> {
                listener?.onDropOffCompleteSecondary(selectedItem)
            }
        }
    }

    private fun completeDropOff() {
        // The copy keeps the dropped-off rider for onDropOff even if selecting the next tab
        // replaces selectedItem through onTabSelected.
        val droppedOffItem = selectedItem
        binding.riderTabView.setSelectedTabAsCompleted(true)
        binding.riderTabView.selectNextIncomplete()
        listener?.onDropOff(droppedOffItem)
    }

    private fun render(model: RiderActionUiModel) {
        binding.bodyText.text = model.description
        binding.actionButton.text = model.actionButtonText

        // The button is hidden for null, empty or whitespace-only text such as "  ". A null text
        // is shown as an empty string.
        binding.secondaryButton.showIf(!model.secondaryButtonText.isNullOrBlank())
        binding.secondaryButton.text = model.secondaryButtonText.orEmpty()
        // The state is stored last, so the next click acts on this model.
        state = model.state
    }

    override fun onTabSelected(item: RiderTabItem) {
        selectedItem = item
        // The panel is built with the newly stored item, and the listener hears of the selection
        // only after rendering.
        render(RiderActionUtil.buildPanelState(setUpModel, context, selectedItem))
        listener?.onItemSelected(item)
    }

    override fun onTabsChanged(allItems: List<RiderTabItem>) {
        listener?.onTabsChanged(allItems)
    }

    /**
     * Mark the currently-selected tab as completed on the UI.
     */
    fun completeSelectedTab() {
        binding.riderTabView.setSelectedTabAsCompleted(true)
        binding.riderTabView.selectNextIncomplete()
        // The check reads whatever selectedItem holds after moving to the next incomplete tab.
        // onPickUp is sent only when that item's completed flag is false.
        if (!selectedItem.completed) {
            listener?.onPickUp(selectedItem)
        }
    }

    fun clearSelectedCompletion() {
        binding.riderTabView.clearSelectedCompletion()
    }

    fun setData(data: UiSetUpModel) {
        // The model is stored first, because onTabSelected reads it. The first render uses the
        // overload that takes no selected rider.
        setUpModel = data
        binding.riderTabView.setTabs(data.riders)
        render(RiderActionUtil.buildPanelState(data, context))
        // first throws NoSuchElementException when riders is empty or no rider has selected set.
        // With two riders both selected, the earlier one wins.
        selectedItem = data.riders.first { it.selected }
    }

    /**
     * Only onTabsChanged has to be implemented. Every other callback defaults to doing nothing.
     */
    interface RiderActionPanelListener {
        fun onTabsChanged(items: List<RiderTabItem>)
        fun onItemSelected(item: RiderTabItem) = Unit
        fun onPickUp(item: RiderTabItem) = Unit
        fun onPickUpSecondary(item: RiderTabItem) = Unit
        fun onPickUpCompleteSecondary(item: RiderTabItem) = Unit
        fun onDropOff(item: RiderTabItem) = Unit
        fun onDropOffWithAdultSecondary(item: RiderTabItem) = Unit
        fun onDropOffCompleteSecondary(item: RiderTabItem) = Unit
    }

    class UiSetUpModel(
        val riders: List<RiderTabItem>,
        val anchorType: AnchorTypeUi,
        val scheduledTime: DateTime,
        val timeZoneName: String?,
        val noShowDeadline: DateTime?,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so that the creator knows how many riders to read back. Each
            // rider writes its own fields inline.
            dest.writeInt(riders.size)
            riders.forEach { it.writeToParcel(dest, flags) }
            dest.writeParcelable(anchorType, flags)
            dest.writeSerializable(scheduledTime)
            dest.writeString(timeZoneName)
            // A null deadline is written as a null serializable and reads back as null.
            dest.writeSerializable(noShowDeadline)
        }

        class UiSetUpModelCreator : Parcelable.Creator<UiSetUpModel> {
            override fun createFromParcel(parcel: Parcel): UiSetUpModel {
                // Reads must match writeToParcel field for field and in the same order. A change
                // to one needs the same change to the other.
                val ridersCount = parcel.readInt()
                val riders = mutableListOf<RiderTabItem>()
                repeat(ridersCount) {
                    riders.add(RiderTabItem.CREATOR.createFromParcel(parcel))
                }
                return UiSetUpModel(
                    riders = riders,
                    anchorType = parcel.readParcelable(UiSetUpModel::class.java.classLoader)!!,
                    scheduledTime = parcel.readSerializable() as DateTime,
                    timeZoneName = parcel.readString(),
                    noShowDeadline = parcel.readSerializable() as DateTime?,
                )
            }

            override fun newArray(size: Int): Array<UiSetUpModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiSetUpModel> = UiSetUpModelCreator()
        }
    }
}
