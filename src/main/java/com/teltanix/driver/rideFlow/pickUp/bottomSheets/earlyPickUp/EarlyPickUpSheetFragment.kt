/*
 * Shows a bottom sheet that says how many minutes early the pick-up is, together with rider
 * details, and offers to continue or contact support. newInstance parcels a UiModel into the
 * arguments, and onContentViewCreated reads it back, binds the header and rider view and wires
 * three buttons. Continue and contact support each send a different "action" under the same
 * request key and then dismiss. Exit dismisses without a result.
 */
package com.teltanix.driver.rideFlow.pickUp.bottomSheets.earlyPickUp

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import com.teltanix.driver.R
import app.binding.FragmentEarlyPickUpSheetBinding
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class EarlyPickUpSheetFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(uiModel: UiModel): EarlyPickUpSheetFragment {
            return EarlyPickUpSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ui_model", uiModel)
                }
            }
        }
    }

    val binding: FragmentEarlyPickUpSheetBinding by viewBinding(FragmentEarlyPickUpSheetBinding::bind)

    override val layoutResId: Int
        get() = R.layout.fragment_early_pick_up_sheet

    override fun onContentViewCreated(rootView: View) {
        with(binding) {
            setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))

            (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

            // This uses the same key that newInstance writes. A missing or wrongly typed argument
            // throws instead of binding.
            val uiModel = arguments?.let {
                // The typed getParcelable overload exists from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("ui_model", UiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("ui_model") as? UiModel
                }
            } ?: throw IllegalArgumentException("EarlyPickUpSheetFragment.UiModel is required.")
            bindUiModel(uiModel)

            continueButton.setOnClickListener { sendContinue() }
            contactSupportButton.setOnClickListener { sendContactSupport() }
            // Exit sets no fragment result, so a listener receives nothing for this dismissal.
            exitButton.setOnClickListener { dismiss() }
        }
    }

    private fun bindUiModel(model: UiModel) = with(binding) {
        val supportText = getString(R.string.contact_support_cap)
        // The theme color, resolved through getColorCompat, is passed with the contact-support
        // string to colorSubstring on this button.
        contactSupportButton.colorSubstring(
            requireContext().getColorCompat(R.color.theme),
            supportText,
        )
        // minutesEarly fills the format argument of the title string, so a model with 5 gives the
        // title formatted with 5.
        header.text = getString(
            R.string.early_pick_up_sheet_title,
            model.minutesEarly,
        )
        prilaRixView.setData(model.riderDetails)
    }

    private fun sendContinue() {
        val bundle = Bundle().apply {
            putString("action", "continue")
        }
        // Both result methods share this request key, so the listener tells continue from contact
        // support only by the "action" value.
        setFragmentResult("EarlyPickUpSheetFragment_request", bundle)
        dismiss()
    }

    private fun sendContactSupport() {
        val bundle = Bundle().apply {
            putString("action", "contact_support")
        }
        setFragmentResult("EarlyPickUpSheetFragment_request", bundle)
        dismiss()
    }

    class UiModel(
        val minutesEarly: Int,
        val riderDetails: PrilaRixSmallView.UiModel,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiModel> = EarlyPickUpSheetModelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The int is written before riderDetails and must be read in that order by
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(minutesEarly)
            riderDetails.writeToParcel(out, flags)
        }

        class EarlyPickUpSheetModelCreator : Parcelable.Creator<UiModel> {
            override fun createFromParcel(parcel: Parcel) = UiModel(
                parcel.readInt(),
                PrilaRixSmallView.UiModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<UiModel?>(size)
        }
    }
}
