/*
 * Shows a list of disclaimer strings from the driver_photo_disclaimers array resource, with next,
 * cancel and terms controls. Next publishes a fragment result keyed by TAG, carrying "action_next"
 * under "action", and then dismisses. Cancel only dismisses, so no result reaches the listener.
 * Both the terms button and the terms icon route to openTermsOfUse, which hands the terms URL and
 * the possibly null context to HelpLauncher.openUrl.
 */
package com.teltanix.driver.profile.account.details.dialog.ixlaNix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.teltanix.driver.R
import app.binding.FragmentPhotoDisclaimerDialogBinding
import app.extensions2.putAnyValue
import app.extensions2.setWidthFraction
import app.assets.HelpLauncher
import ixlanix.PhotoDisclaimerAdapter
import ixlanix.PhotoDisclaimerItem
import t10.b1
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PhotoDisclaimerDialogFragment : DialogFragment(R.layout.fragment_photo_disclaimer_dialog) {
    private val binding by viewBinding(FragmentPhotoDisclaimerDialogBinding::bind)

    private fun openTermsOfUse() = HelpLauncher.openUrl(URL_TERMS_OF_SERVICE, context)

    private fun setupClickListeners() {
        binding.apply {
            nextButton.setOnClickListener(::onNextClicked)
            cancelButton.setOnClickListener(::onCancelClicked)
            termsButton.setOnClickListener(::onTermsOfUseClicked)
            termsIcon.setOnClickListener(::onTermsOfUseLinkClicked)
        }
    }

    private fun onNextClicked(view: View) {
        setFragmentResult(TAG, actionBundle("action_next"))
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onTermsOfUseClicked(view: View) {
        openTermsOfUse()
    }

    private fun onTermsOfUseLinkClicked(view: View) {
        openTermsOfUse()
    }

    private fun setupDisclaimerList() {
        binding.apply {
            val adapter = PhotoDisclaimerAdapter()
            ixlaNixList.setAdapter(adapter)
            // Each string of the array becomes one PhotoDisclaimerItem, in array order, and the
            // list is handed to the adapter after the adapter is attached to the list view.
            adapter.setItems(
                resources.getStringArray(R.array.driver_photo_disclaimers)
                    .map { PhotoDisclaimerItem(it) }.toMutableList())
        }

        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.9f)
        setupDisclaimerList()
    }

    private fun actionBundle(action: String) = Bundle().putAnyValue("action", action)

    companion object {
        // used for getting setFragmentResultData
        val TAG = "${PhotoDisclaimerDialogFragment::class.java.simpleName}_show_disclaimer"

        const val URL_TERMS_OF_SERVICE = "https://www.rideshare-app.example/terms-of-use"
    }
}
