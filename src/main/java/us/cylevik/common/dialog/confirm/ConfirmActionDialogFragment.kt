/*
 * Shows a two-button confirmation dialog whose header, body and button labels come from a
 * Parcelable Model that newInstance stores in the arguments under "ui_model". When the view is
 * created, the window background is made transparent, the click listeners are attached and the
 * texts are filled from the model. Either button posts a fragment result under
 * "SaveChangesDialogFragment_request", with an "action" of "action_positive" or "action_negative",
 * and then dismisses. Closing the dialog any other way posts nothing.
 */
package us.cylevik.common.dialog.confirm

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.putAnyValue
import app.extensions2.setWidthFraction
import kotlinx.parcelize.Parcelize
import us.cylevik.common.R
import us.cylevik.common.databinding.FragmentSaveChangesDialogBinding
class ConfirmActionDialogFragment : DialogFragment(R.layout.fragment_save_changes_dialog) {

    private val binding by viewBinding(FragmentSaveChangesDialogBinding::bind)

    companion object {
        // The model is placed in the arguments so that it survives recreation of the fragment; a
        // fragment built with the bare constructor keeps its inflated texts, because populateModel
        // finds no model.
        fun newInstance(model: Model): ConfirmActionDialogFragment {
            return ConfirmActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ui_model", model)
                }
            }
        }
    }

    @Parcelize
    class Model(
        val header: String,
        val body: String,
        val positiveTitle: String,
        val negativeTitle: String
    ) : Parcelable

    /**
     * Both buttons use the same request key, so a listener tells them apart only by the "action"
     * value.
     */
    private fun setupClickListeners() = with(binding) {
        positiveButton.setOnClickListener {
            setFragmentResult(
                requestKey = "SaveChangesDialogFragment_request",
                result = Bundle().putAnyValue("action", "action_positive")
            )
            dismiss()
        }
        negativeButton.setOnClickListener {
            setFragmentResult(
                requestKey = "SaveChangesDialogFragment_request",
                result = Bundle().putAnyValue("action", "action_negative")
            )
            dismiss()
        }
    }

    /**
     * A missing model is skipped without error, and the views keep whatever text they were
     * inflated with.
     */
    private fun populateModel() = with(binding) {
        val uiModel = arguments?.getParcelable<Model>("ui_model")
        if (uiModel != null) {
            headerTextView.text = uiModel.header
            bodyTextView.text = uiModel.body
            positiveButton.text = uiModel.positiveTitle
            negativeButton.text = uiModel.negativeTitle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.8f)
        setupClickListeners()
        populateModel()
    }
}
