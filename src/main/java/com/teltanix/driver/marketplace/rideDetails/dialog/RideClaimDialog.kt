/*
 * Shows a claim prompt built from a ClaimModel that newInstance places in the arguments, and
 * reports the driver's choice to a ClaimActionListener. The listener comes from withListener or,
 * if that was not called, from the parent fragment or the activity. onViewCreated wires both
 * buttons before bindModel reads the model into claimModel. The click handlers dispatch by the
 * model's ClaimState and then dismiss the dialog.
 */
package com.teltanix.driver.marketplace.rideDetails.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.DialogRideClaimBinding
import app.extensions2.isBlankText
import app.extensions2.setWidthFraction
import app.extensions2.showIf
import claims2.ClaimActionListener
import claims2.ClaimState
import com.teltanix.driver.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

internal class RideClaimDialog : DialogFragment(R.layout.dialog_ride_claim) {

    private val binding by viewBinding(DialogRideClaimBinding::bind)

    /**
     * The listener is not saved in arguments, so a dialog the system recreates takes its host, the
     * parent fragment or else the activity.
     */
    private var listener: ClaimActionListener? = null

    // state
    private var claimModel: ClaimModel? = null

    fun withListener(listener: ClaimActionListener): RideClaimDialog {
        this.listener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast leaves the listener null when the host does not implement
        // ClaimActionListener, and every callback is then skipped through the ?. calls.
        if (listener == null) listener = (parentFragment ?: activity) as? ClaimActionListener
        // Sizes the dialog to 80% of the available width.
        setWidthFraction(0.8f)
        // The transparent window background leaves only the layout's own background visible around
        // its content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        with(binding) {
            showDetailsButton.setOnClickListener { performSecondaryAction() }
            actionButton.setOnClickListener { performPrimaryAction() }
        }
        bindModel()
    }

    private fun performPrimaryAction() {
        val model = claimModel ?: return
        // A state without a branch here still dismisses the dialog, but it calls nothing on the
        // listener.
        when(model.type) {
            ClaimState.ADDED_TO_CART -> listener?.onAddedToCart()
            ClaimState.CLAIMED -> listener?.onError()
            ClaimState.CONFIRM_CLAIM -> listener?.onClaimed()
            else -> { }
        }
        dismiss()
    }

    private fun performSecondaryAction() {
        val model = claimModel ?: return
        when(model.type) {
            ClaimState.CLAIMED -> listener?.onConfirmClaim()
            ClaimState.ADDED_TO_CART -> listener?.onError()
            else -> { }
        }
        dismiss()
    }

    private fun bindModel() {
        val model = arguments?.getParcelable<ClaimModel>("ui_model")
            .also { claimModel = it }
            ?: throw IllegalArgumentException("Must call RideClaimDialog.withUiModel() before calling show()")
        // Cancelable defaults to false in ClaimModel, so back presses and outside touches do not
        // close the dialog unless the model allows it.
        isCancelable = model.cancelable
        with(binding) {
            headerImage.setImageResource(model.iconRes)
            bodyMessage.setText(model.header)
            showDetailsButton.text = model.details ?: ""
            // The details button is hidden when the details are blank, and a null is shown as
            // empty text.
            showIf(showDetailsButton, !isBlankText(model.details))
            actionButton.setText(model.buttonText)
            // Tint and colour filter are applied only when given, which keeps the layout's own
            // icon styling otherwise.
            if (model.iconBackgroundColor != null) {
                headerImage.backgroundTintList = ColorStateList.valueOf(model.iconBackgroundColor)
            }
            if (model.iconColor != null) {
                headerImage.setColorFilter(model.iconColor)
            }
        }
    }

    companion object Factory {
        /**
         * Stores the model under "ui_model", the key that bindModel reads back.
         */
        fun newInstance(model: ClaimModel) = RideClaimDialog()
            .also { it.arguments = Bundle().apply { putParcelable("ui_model", model) } }
    }
}
