/*
 * Dialog telling the driver that a ride is locked behind a qualification. A caller sets the model
 * with withModel before showing the dialog. onViewCreated then sizes the window, makes it
 * transparent, wires both buttons and copies the model's texts into the views.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.analytics2.RideAnalytics
import app.assets.HelpLauncher
import app.binding.LockedRideDialogBinding
import app.extensions2.lazyDimen
import app.extensions2.setWidthFraction
import app.qualification.QualificationDialogModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R

class LockedRideDialog : DialogFragment(R.layout.locked_ride_dialog) {

    private val standardMargin by lazyDimen(R.dimen.standard_margin_XXXXL)
    private val binding by viewBinding(LockedRideDialogBinding::bind)
    /**
     * The model is held only in this field, so it must be set before the view is created; if it is
     * null, the views keep their layout text and the link passed on tap is null.
     */
    private var model: QualificationDialogModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWidthFraction(offset = standardMargin * 2)

        // A transparent window background lets only the layout's own shape show, not the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.learnMoreButton.setOnClickListener { onCallClick() }
        binding.closeButton.setOnClickListener { dismissDialog() }

        model?.let {
            binding.header.text = it.title
            binding.body.text = it.body
            binding.learnMoreButton.text = it.buttonText
            binding.qualificationLabel.text = it.qualificationName
            binding.learnMoreButton.text = it.buttonText
        }
    }

    fun withModel(model: QualificationDialogModel): LockedRideDialog {
        this.model = model
        return this
    }

    private fun onCallClick() {
        HelpLauncher.openUrl(model?.externalLink, context)
        RideAnalytics.trackLearnMoreLockedRideClicked(context)
    }

    private fun dismissDialog() {
        dismiss()
    }

    companion object
}
