/*
 * Shows an address card inside other layouts, with a copy button and an optional instructions box,
 * styled light or dark. setData binds a UiModel: it fills the texts, hides blank instructions,
 * applies the theme and re-registers both click listeners around that model. Tapping copy puts
 * addressToCopy on the clipboard, tells the optional listener and logs it. Tapping the
 * instructions converts the model with toActivityModel and starts CopyNavAddressActivity, which
 * shows the same address on its own screen.
 */
package com.teltanix.driver.rideFlow.copyAddress

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CopyNavAddressBinding
import com.teltanix.driver.R
import app.extensions2.copyToClipboard
import app.extensions2.getColorCompat
import app.extensions2.showIf
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.model.ColorTheme

class CopyNavAddressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Parcelable address data for this card; the theme is kept here but is not carried into the
     * activity model.
     */
    class UiModel(
            val addressHeader: String,
            val addressBody: String,
            val addressToCopy: String,
            val instructions: String?,
            val theme: ColorTheme
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Written in the order createFromParcel reads: four strings, then the theme as a nested
         * Parcelable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(addressHeader)
            out.writeString(addressBody)
            out.writeString(addressToCopy)
            out.writeString(instructions)
            out.writeParcelable(theme, flags)
        }

        class ViewModelParcelCreator : Parcelable.Creator<UiModel> {
            /**
             * The theme is read with this class's loader so its Parcelable class can be found. A
             * null theme, or a null in any of the first three strings, throws here.
             */
            override fun createFromParcel(parcel: Parcel) = UiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable<ColorTheme>(
                        UiModel::class.java.classLoader
                    )!!
            )

            override fun newArray(size: Int) = arrayOfNulls<UiModel>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiModel> = ViewModelParcelCreator()
        }
    }

    /**
     * Inflates the layout and attaches it to this FrameLayout at construction, so the binding's
     * views exist before setData runs.
     */
    private val binding = CopyNavAddressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Optional, and notified after each copy with the copied address; when it is null, copying
     * still works without a callback.
     */
    var listener: AddressCopyListener? = null

    fun setData(model: UiModel) = with(binding) {
        addressHeader.text = model.addressHeader
        addressBody.text = model.addressBody
        // Null instructions become an empty string, and the box is hidden for null or
        // whitespace-only text such as "  ".
        instructions.text = model.instructions.orEmpty()
        instructions.showIf(!model.instructions.isNullOrBlank())
        applyTheme(model.theme)

        // Both listeners are replaced on every call and capture this model, so clicks act on the
        // most recently bound data.
        instructions.setOnClickListener { view -> onLaunchClicked(this@CopyNavAddressView, model, view) }
        copyButton.setOnClickListener { view -> onCopyClicked(model, this@CopyNavAddressView, view) }
    }

    private fun applyTheme(theme: ColorTheme) = with(binding) {
        val blackColor = context.getColorCompat(R.color.mine_shaft)
        val greyColor = context.getColorCompat(R.color.mine_shaft_light)
        val themeColor = context.getColorCompat(R.color.theme)
        val blueColor = context.getColorCompat(R.color.blue_anakiwa)
        // Any ColorTheme other than LIGHT or DARK leaves the current colors and drawables
        // unchanged.
        when (theme) {
            ColorTheme.LIGHT -> {
                backgroundView.setBackgroundColor(Color.WHITE)
                copyButton.setImageResource(R.drawable.copy_circle_background)
                addressHeader.setTextColor(themeColor)
                pinIcon.imageTintList = ColorStateList.valueOf(themeColor)
                addressBody.setTextColor(greyColor)
                instructions.setBackgroundResource(R.drawable.solid_rectangle_rounded_blue_squeeze_8_ripple)
                instructions.setTextColor(greyColor)
            }
            ColorTheme.DARK -> {
                backgroundView.setBackgroundColor(blackColor)
                copyButton.setImageResource(R.drawable.copy_circle_background_dark)
                addressHeader.setTextColor(blueColor)
                pinIcon.imageTintList = ColorStateList.valueOf(blueColor)
                addressBody.setTextColor(Color.WHITE)
                instructions.setBackgroundResource(R.drawable.solid_rectangle_rounded_abbey_grey2_8_ripple)
                instructions.setTextColor(Color.WHITE)
            }
            else -> {}
        }
    }

    interface AddressCopyListener {
        fun onAddressCopied(address: String)
    }

    private fun onLaunchClicked(view: CopyNavAddressView, model: UiModel, button: View) {
        view.launchActivity(model)
    }

    private fun launchActivity(model: UiModel) {
        // A View's context may not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        CopyNavAddressActivity.createIntent(context, model.toActivityModel())
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .also { context.startActivity(it) }
    }

    private fun onCopyClicked(model: UiModel, view: CopyNavAddressView, button: View) {
        // Passes the label "address" and the address_copied string resource, then notifies the
        // listener if one is set.
        model.addressToCopy.copyToClipboard(view.context, "address", R.string.address_copied)
        view.listener?.onAddressCopied(model.addressToCopy)
        TaggedLogger.logFormatted("CopyNavAddressView - location address has been copied => ${model.addressToCopy}")
    }
}
