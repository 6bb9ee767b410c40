/*
 * Shows an address screen where the user can copy the navigation address or close the screen. A
 * caller builds an Intent with createIntent, which stores a parcelable UiModel as an extra under
 * "ui_model". The view model reads that same key from its saved state and publishes it through
 * LiveData. observeViewModel receives each value, stores it in uiModel and fills the text views.
 * The copy button then reads uiModel to put the address on the clipboard, report it to trip
 * analytics and log it.
 */
package com.teltanix.driver.rideFlow.copyAddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityCopyNavAddressBinding
import com.teltanix.driver.R
import extensions.driverApp
import app.extensions2.copyToClipboard
import app.extensions2.onBackPressedWithTransition
import us.cylevik.client.util.TaggedLogger

class CopyNavAddressActivity : Hilt_CopyNavAddressActivity<CopyNavAddressViewModel>() {

    /**
     * Parcelable address data without a theme; instructions is the only field that may be null.
     */
    class UiModel(
        val addressHeader: String,
        val addressBody: String,
        val addressToCopy: String,
        val instructions: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Fields are written in declaration order, and createFromParcel must read them back in
         * that same order, or values land in the wrong fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(addressHeader)
            out.writeString(addressBody)
            out.writeString(addressToCopy)
            out.writeString(instructions)
        }

        class ActivityModelParcelCreator : Parcelable.Creator<UiModel> {
            /**
             * The first three strings are asserted non-null, so a null in any of them throws a
             * NullPointerException; instructions is read as-is and may stay null.
             */
            override fun createFromParcel(parcel: Parcel) = UiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<UiModel>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiModel> =
                ActivityModelParcelCreator()
        }
    }

    companion object IntentLauncher {
        fun createIntent(context: Context, model: UiModel): Intent {
            return Intent(context, CopyNavAddressActivity::class.java).apply {
                // This key must match the one CopyNavAddressViewModel reads from its
                // SavedStateHandle, or the view model's init throws.
                putExtra("ui_model", model)
            }
        }
    }

    /**
     * Set only by bindModel; the copy handler reads it, and lateinit throws if a copy click comes
     * before the first model is bound.
     */
    private lateinit var uiModel: UiModel

    val shouldKeepAlive: Boolean = true

    override fun observeViewModel() {
        super.observeViewModel()
        // Each value the view model publishes, starting with the one from the launch intent,
        // replaces the bound model.
        viewModel.model.observe(this) { uiModel ->
            bindModel(uiModel)
        }
    }

    /**
     * Inflated on first use in onCreate; NONE skips synchronization because lifecycle callbacks,
     * observers and click listeners all run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCopyNavAddressBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides this screen in from the bottom while the previous one fades out; onBackPressed
        // plays the reverse.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupClickListeners()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun createViewModel(): CopyNavAddressViewModel {
        return ViewModelProvider(this).get(CopyNavAddressViewModel::class.java)
    }

    private fun setupClickListeners() {
        with(binding) {
            copyButton.setOnClickListener { view -> onCopyClicked(this@CopyNavAddressActivity, view) }
            exitButton.setOnClickListener { view -> onCloseClicked(this@CopyNavAddressActivity, view) }
            onBackPressedWithTransition()
        }
    }

    private fun onCopyClicked(activity: CopyNavAddressActivity, view: View) {
        // Passes the label "address" and the address_copied string resource, then records the same
        // copied text in trip analytics.
        activity.uiModel.addressToCopy.copyToClipboard(activity.driverApp, "address", R.string.address_copied)
        activity.viewModel.navAnalytics.trackAddressChanged(activity.uiModel.addressToCopy)
        TaggedLogger.logFormatted("CopyNavAddressView - location address has been copied => ${activity.uiModel.addressToCopy}")
    }

    private fun onCloseClicked(activity: CopyNavAddressActivity, view: View) {
        activity.onBackPressed()
    }

    private fun bindModel(model: UiModel) {
        // Stored first so later copy clicks use this same address; a null instructions value
        // clears that text view.
        uiModel = model
        with(binding) {
            addressHeader.text = model.addressHeader
            addressBody.text = model.addressBody
            instructions.text = model.instructions
        }
    }
}
