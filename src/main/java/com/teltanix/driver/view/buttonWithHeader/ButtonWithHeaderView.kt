/*
 * Shows an optional header and body above an action button, all driven by a parcelable UiModel
 * passed to setData. setData fills the texts, hides a blank header or body, sets whether the
 * button is enabled and stores its state key, which the click handler later hands to the Listener.
 * A PulseAnimator on the button is scheduled or cancelled to match the model's startAnimation
 * flag, and it is also cancelled when the view is detached. UiModel is written to a Parcel and
 * rebuilt from one in a fixed field order.
 */
package com.teltanix.driver.view.buttonWithHeader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import animation.PulseAnimator
import app.binding.ButtonWithHeaderBinding
import app.extensions2.showIf

class ButtonWithHeaderView : FrameLayout {

    data class UiModel(val header: String? = null,
                       val body: String? = null,
                       val buttonText: String,
                       val buttonEnabled: Boolean = true,
                       val buttonStateKey: Parcelable? = null,
                       val showButtonProgress: Boolean = false,
                       val startAnimation: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in the private Parcel constructor. Booleans go
         * out as the ints 1 or 0.
         */
        override fun writeToParcel(output: Parcel, flags: Int) {
            output.writeString(header)
            output.writeString(body)
            output.writeString(buttonText)
            output.writeInt(if (buttonEnabled) 1 else 0)
            output.writeParcelable(buttonStateKey, flags)
            output.writeInt(if (showButtonProgress) 1 else 0)
            output.writeInt(if (startAnimation) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiModel> = object : Parcelable.Creator<UiModel> {
                override fun createFromParcel(input: Parcel): UiModel {
                    return UiModel(input)
                }

                override fun newArray(size: Int): Array<UiModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * buttonText is always written non-null, so !! restores its non-null type. Any nonzero int
         * reads back as true.
         */
        private constructor(input: Parcel) : this(input.readString(),
            input.readString(),
            input.readString()!!,
                input.readInt() != 0,
            input.readParcelable<Parcelable>(UiModel::class.java.classLoader),
                input.readInt() != 0,
            input.readInt() != 0)
    }

    interface Listener {
        fun onButtonClicked(btnData: Parcelable?)
    }

    /**
     * Holds the buttonStateKey from the latest setData call and is passed back unchanged on every
     * click. It is null before setData runs.
     */
    private var pendingStateKey: Parcelable? = null
    private val binding: ButtonWithHeaderBinding = ButtonWithHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: Listener? = null
    private val animationHelper = PulseAnimator()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // binding is usable here because property initializers run right after the super call and
        // before this body.
        binding.actionButton.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onButtonClicked(pendingStateKey)
    }

    private fun updateProgress(show: Boolean) {
        if (show) showProgress() else hideProgress()
    }

    fun showProgress() {
        if (!animationHelper.isScheduled()) animationHelper.scheduleAnimation(binding.actionButton)
    }

    /**
     * Cancels any scheduled pulse on detach. After reattach, setData schedules it again only if
     * startAnimation differs from isScheduled().
     */
    override fun onDetachedFromWindow() {
        hideProgress()
        super.onDetachedFromWindow()
    }

    fun setData(model: UiModel) {
        binding.header.text = model.header ?: ""
        binding.header.showIf(!model.header.isNullOrBlank())

        binding.body.text = model.body ?: ""
        binding.body.showIf(!model.body.isNullOrBlank())

        binding.actionButton.text = model.buttonText
        binding.actionButton.isEnabled = model.buttonEnabled
        // Storing the key here lets a later click report the state of the model that was shown
        // most recently.
        pendingStateKey = model.buttonStateKey
        // The progress indicator's visibility depends only on showButtonProgress, independently of
        // the pulse animation.
        binding.progressIndicator.showIf(model.showButtonProgress)

        // The pulse is toggled only when the requested state differs from the current one. For
        // example, startAnimation true with nothing scheduled calls showProgress, and true while
        // already scheduled does nothing, so repeated setData calls do not restart it.
        if (model.startAnimation != animationHelper.isScheduled()) updateProgress(model.startAnimation)
    }

    fun hideProgress() {
        animationHelper.cancel()
    }
}
