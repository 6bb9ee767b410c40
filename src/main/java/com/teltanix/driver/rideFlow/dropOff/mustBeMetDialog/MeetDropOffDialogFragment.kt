/*
 * Non-cancelable dialog that lists the riders who must be met at drop-off, with their photos,
 * names and two fixed notes. newInstance stores a UiModel in the arguments; onViewCreated reads it
 * back and renders it, and throws if it is absent. The continue button is the only way out: it
 * posts ACTION_CONTINUE_DROP_OFF under FRAGMENT_REQUEST and dismisses the dialog.
 */
package com.teltanix.driver.rideFlow.dropOff.mustBeMetDialog

import app.address.AddressRow
import adapters.AddressRowAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.teltanix.driver.R
import app.binding.MeetRiderBinding as FragmentMeetDropOffDialogBinding
import decoration.BottomSpaceDecoration
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.parcelize.Parcelize
import us.cylevik.common.view.garmeRexViews.StackedUserImageView
import app.extensions2.getDimensionPixels
import app.extensions2.getPluralString
import app.extensions2.putAnyValue
import app.extensions2.setWidthFraction

class MeetDropOffDialogFragment : DialogFragment(R.layout.fragment_meet_drop_off_dialog) {

    private val binding by viewBinding(FragmentMeetDropOffDialogBinding::bind)

    private fun sendContinueResult() {
        // A listener registered for FRAGMENT_REQUEST reads KEY_ACTION from this bundle to learn
        // the driver chose to continue.
        setFragmentResult(FRAGMENT_REQUEST, Bundle().putAnyValue(KEY_ACTION, ACTION_CONTINUE_DROP_OFF))
        dismiss()
    }

    private fun onContinueClick(view: View) {
        sendContinueResult()
    }

    private fun populateNotes() {
        val adapter = AddressRowAdapter()
        binding.mustBeMetNotes.adapter = adapter

        val space = requireContext().getDimensionPixels(R.dimen.standard_margin)
        // Each note row gets standard_margin of bottom spacing.
        binding.mustBeMetNotes.addItemDecoration(BottomSpaceDecoration(space))

        val data = listOf(
            AddressRow(getString(R.string.must_be_met_note_1)),
            AddressRow(getString(R.string.must_be_met_note_2))
        )
        // The two notes are fixed strings; they do not depend on the model.
        adapter.setItems(data.toMutableList())
    }

    private fun renderModel(model: UiModel) {

        // The plural is picked by name count, so two names give the two-rider form of the header.
        binding.header.text = requireContext()
            .getPluralString(R.plurals.num_riders_must_be_met_at_drop_off, model.names.size)

        binding.riderImages.setData(model.images)
        // For example, names ["Ana", "Ben"] render as "Ana, Ben".
        binding.riderNames.text = model.names.joinToString(separator = ", ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // eliminate dialog background
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.9f)

        populateNotes()

        // Back presses and outside taps cannot dismiss the dialog, so the result is only sent
        // through the continue button.
        isCancelable = false

        binding.continueButton.setOnClickListener { onContinueClick(it) }

        val model = arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions use the untyped one
            // with a safe cast, so a value of the wrong type becomes null and hits the exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_UI_MODEL, UiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_UI_MODEL) as? UiModel
            }
        } ?: throw IllegalArgumentException("MeetDropOffDialogFragment.UiModel is required")

        renderModel(model)
    }

    /**
     * Parcelable so it can travel in the fragment arguments and survive recreation.
     */
    @Parcelize
    class UiModel(
        val names: List<String>,
        val images: StackedUserImageView.UiModel
    ) : Parcelable

    companion object {
        /**
         * Used only by newInstance and onViewCreated to pass the model.
         */
        private const val ARG_UI_MODEL = "ui_model"
        const val FRAGMENT_REQUEST = "MeetDropOffDialogFragment_request"
        const val KEY_ACTION = "action"
        const val ACTION_CONTINUE_DROP_OFF = "continue_drop_off"

        fun newInstance(data: UiModel): MeetDropOffDialogFragment {
            val fragment = MeetDropOffDialogFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_UI_MODEL, data) }
            return fragment
        }
    }

}
