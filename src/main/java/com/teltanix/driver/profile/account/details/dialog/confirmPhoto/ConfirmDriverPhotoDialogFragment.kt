/*
 * Shows a circle-cropped preview of a driver photo passed in the arguments under IMAGE_PREVIEW,
 * with confirm and cancel buttons. Confirm publishes a fragment result keyed by TAG, whose bundle
 * holds "action_confirm" under "action", then dismisses. Cancel dismisses without publishing
 * anything, so a listener registered on TAG only hears from confirm. onViewCreated clears the
 * window background, sets the width fraction and then wires the views.
 */
package com.teltanix.driver.profile.account.details.dialog.confirmPhoto

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.teltanix.driver.R
import app.binding.FragmentConfirmDriverPhotoDialogBinding
import app.extensions2.putAnyValue
import app.extensions2.setWidthFraction
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ConfirmDriverPhotoDialogFragment : DialogFragment(R.layout.fragment_confirm_driver_photo_dialog) {

    private val binding by viewBinding(FragmentConfirmDriverPhotoDialogBinding::bind)

    private fun setupClickListeners() {
        binding.apply {
            confirmButton.setOnClickListener(::onConfirmClicked)
            cancelButton.setOnClickListener(::onCancelClicked)
        }
    }

    private fun onConfirmClicked(view: View) {
        setFragmentResult(TAG, actionBundle("action_confirm"))
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun initViews() {
        setupClickListeners()

        arguments?.apply {
            // On API 33 and later the typed getParcelable is used; older releases fall back to the
            // untyped call with a safe cast, so a missing or non-Bitmap value leaves photo null
            // and the preview empty.
            val photo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(IMAGE_PREVIEW, Bitmap::class.java) else getParcelable(IMAGE_PREVIEW) as? Bitmap
            photo?.let {
                Glide.with(requireContext())
                    .load(it)
                    .circleCrop()
                    .into(binding.imagePreview)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setWidthFraction(0.8f)

        initViews()
    }

    private fun actionBundle(action: String) = Bundle().putAnyValue("action", action)

    companion object {
        // used for getting setFragmentResultData
        val TAG = ConfirmDriverPhotoDialogFragment::class.java.simpleName

        const val IMAGE_PREVIEW = "image_preview"
    }
}
