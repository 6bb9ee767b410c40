/*
 * Custom view that shows a label and a check-in button, and can swap the button's label for a
 * progress bar while work is running. It inflates its own layout and exposes setters for the
 * label, the button text and the click listener. setLoading pairs a true call with a later false
 * call, holding the button's text in between so it can be put back.
 */
package com.teltanix.driver.home.homeScreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.teltanix.driver.R
import app.binding.CheckInResumeViewBinding
import app.extensions2.hide
import app.extensions2.show

class CheckInResumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CheckInResumeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the button label only while loading is shown; it is null otherwise.
     */
    private var savedButtonText: CharSequence? = null

    fun setListener(listener: (View) -> Unit) {
        binding.checkInButton.setOnClickListener(listener)
    }

    /**
     * Only the first true call saves the label, so true, true, false with the button reading
     * "Resume" saves "Resume" once, not the blanked text, and restores "Resume".
     */
    fun setLoading(status: Boolean) {
        if (status) {
            // Keep the current label so it can be restored once loading ends
            if (savedButtonText == null) savedButtonText = binding.checkInButton.text
            binding.checkInButton.text = ""
            binding.checkInProgressbar.show()
        } else {
            // A false call with no saved label, such as one made before any true call, falls back
            // to the R.string.go text.
            binding.checkInButton.text = savedButtonText ?: context?.getString(R.string.go)
            savedButtonText = null
            binding.checkInProgressbar.hide()
        }
    }

    fun setButtonText(text: String) {
        binding.checkInButton.text = text
    }

    fun setLabelText(text: String) {
        binding.checkInResumeTv.text = text
    }

    fun setButtonText(@StringRes id: Int) {
        binding.checkInButton.setText(id)
    }

    fun setLabelText(@StringRes id: Int) {
        binding.checkInResumeTv.setText(id)
    }
}
