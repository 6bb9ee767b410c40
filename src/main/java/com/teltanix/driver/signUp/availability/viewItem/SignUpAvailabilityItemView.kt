/*
 * Renders one sign-up option as a row with a label and a checkbox, and forwards user actions to a
 * StatusCallback. setData copies the option's text and selection into the views while a flag mutes
 * the checkbox listener, so only user taps reach onChange. Container clicks go to onCount, and
 * both callbacks receive the option's index.
 */
package com.teltanix.driver.signUp.availability.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.binding.SignUpAvailabilityItemBinding
import app.callback2.StatusCallback
import app.extensions.intOrZero
import app.signup.SignUpOption
import us.cylevik.common.contract.BindableView

class SignUpAvailabilityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<SignUpOption> {

    /**
     * Field initializers run first in the primary constructor, so this assignment is kept; views
     * built through the other constructors have no listener and drop every event.
     */
    constructor(context: Context, listener: StatusCallback) : this(context) {
        this.listener = listener
    }

    private var data: SignUpOption? = null
    // Set while binding data so programmatic check changes are not reported
    private var suppressListener: Boolean = false
    private var listener: StatusCallback? = null
    /**
     * Declared above init because init wires listeners on it.
     */
    private val binding: SignUpAvailabilityItemBinding =
        SignUpAvailabilityItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.availabilityCheckBox.setOnCheckedChangeListener(this::onCheckedChanged)
        binding.container.setOnClickListener(this::onInfoClicked)
    }

    fun isEmpty(): Boolean = false

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (suppressListener) return

        val option = data?.index.intOrZero()
        listener?.onChange(checked, option)
    }

    private fun onInfoClicked(view: View) {
        val option = data?.index.intOrZero()
        listener?.onCount(option)
    }

    override fun setData(data: SignUpOption?) {
        this.data = data

        suppressListener = true

        binding.availability.text = data?.text.orEmpty()
        // A null option or null isSelected leaves the box unchecked; a change to isChecked fires
        // onCheckedChanged at once, which returns early while the flag is set.
        binding.availabilityCheckBox.isChecked = data?.isSelected == true

        suppressListener = false
    }
}
