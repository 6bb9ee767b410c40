/*
 * Shows a bottom sheet with rider details and a list of checkable items, and reports a pick-up
 * confirmation to the parent through a fragment result. newInstance stores a UiModel in the
 * arguments, and onContentViewCreated reads it back, binds it and wires the buttons. Each item
 * click toggles that item in the adapter, and the confirm button is enabled only while the adapter
 * reports every item checked. Confirming sets the result and dismisses, while exiting only
 * dismisses.
 */
package com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.pickup.confirm.ConfirmPickUpAdapter
import app.pickup.mapper.ConfirmPickUpItemMapper
import com.teltanix.driver.R
import app.binding.FragmentConfirmPickUpSheetBinding
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView
import org.joda.time.DateTime
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ConfirmPickUpSheetFragment : BaseBottomSheetFragment() {

    companion object {
        /**
         * The "ui_model" key must match the one read in onContentViewCreated. Keeping the model in
         * the arguments lets it survive fragment recreation.
         */
        fun newInstance(uiModel: UiModel): ConfirmPickUpSheetFragment {
            return ConfirmPickUpSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ui_model", uiModel)
                }
            }
        }
    }

    val binding: FragmentConfirmPickUpSheetBinding by viewBinding(FragmentConfirmPickUpSheetBinding::bind)

    override val layoutResId: Int
        get() = R.layout.fragment_confirm_pick_up_sheet

    private var adapter: ConfirmPickUpAdapter? = null

    override fun onContentViewCreated(rootView: View) {
        with(binding) {
            setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))

            (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

            // Missing arguments, or a value under the key that is not a UiModel, end in
            // IllegalArgumentException instead of an unbound sheet.
            val uiModel = arguments?.let {
                // The typed getParcelable overload exists from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("ui_model", UiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("ui_model") as? UiModel
                }
            } ?: throw IllegalArgumentException("ConfirmPickUpSheetFragment.UiModel is required.")
            bindUiModel(uiModel)

            confirmButton.setOnClickListener { sendPickUpConfirmed() }
            exitButton.setOnClickListener { dismiss() }
        }
    }

    private fun bindUiModel(model: UiModel) = with(binding) {
        prilaRixView.setData(model.riderDetails)

        adapter = ConfirmPickUpAdapter().also {
            confirmRv.adapter = it
        }
        adapter?.setItems(ConfirmPickUpItemMapper.toItems(model, requireContext()).toMutableList())
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emission carries the position of the tapped item.
        adapter?.clickLive?.observe(viewLifecycleOwner) {
            onItemChecked(it.position)
        }
    }

    private fun onItemChecked(position: Int) = with(binding) {
        adapter?.toggleChecked(position)
        // A null adapter makes the comparison false, so the button stays disabled. With three
        // items and two of them checked, allChecked gives false until the third is tapped.
        confirmButton.isEnabled = adapter?.allChecked() == true
    }

    private fun sendPickUpConfirmed() {
        val bundle = Bundle().apply {
            putString("action", "pick_up_confirmed")
        }
        // A listener must use this same request key and read "action" to recognise this result.
        setFragmentResult("ConfirmPickUpSheetFragment_request", bundle)
        dismiss()
    }

    override fun onDestroyView() {
        // Cleared so no adapter reference outlives the view it was attached to.
        adapter = null
        super.onDestroyView()
    }

    class UiModel(
        val firstName: String,
        val codeWord: String,
        val birthday: DateTime,
        private val riderUuid: String,
        val timeZoneName: String?,
        val riderDetails: PrilaRixSmallView.UiModel,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiModel> = ConfirmPickUpSheetModelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order createFromParcel reads them. riderDetails comes last in
         * both: it is written inline here and read back with its own CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(firstName)
            out.writeString(codeWord)
            out.writeSerializable(birthday)
            out.writeString(riderUuid)
            out.writeString(timeZoneName)
            riderDetails.writeToParcel(out, flags)
        }

        class ConfirmPickUpSheetModelCreator : Parcelable.Creator<UiModel> {
            /**
             * The as String casts throw if a null was written for those fields. Only timeZoneName
             * is read as nullable.
             */
            override fun createFromParcel(parcel: Parcel) = UiModel(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readSerializable() as DateTime,
                parcel.readString() as String,
                parcel.readString(),
                PrilaRixSmallView.UiModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<UiModel?>(size)
        }
    }
}
