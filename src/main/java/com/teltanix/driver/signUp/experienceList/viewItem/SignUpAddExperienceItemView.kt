/*
 * A list row holding only an add-experience button, which binds no data. The row fills the parent
 * width and wraps its height. A button click calls dismiss() on the Callback given to the listener
 * constructor.
 */
package com.teltanix.driver.signUp.experienceList.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SignUpAddExperienceItemBinding
import experience.ExperienceItem
import us.cylevik.common.contract.BindableView
import view.callback.Callback

class SignUpAddExperienceItemView : FrameLayout, BindableView<ExperienceItem> {
    /**
     * Property initializers run right after the super call, so the button exists before the
     * three-argument constructor attaches its click handler.
     */
    private val binding = SignUpAddExperienceItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.addExperienceButton.setOnClickListener(::onAddClicked)
    }
    /**
     * Only this constructor sets a listener; rows built any other way ignore clicks.
     */
    constructor(context: Context, listener: Callback) : this(context) {
        this.listener = listener
    }

    private fun onAddClicked(view: View) {
        listener?.dismiss()
    }

    /**
     * The row looks the same whatever item it is given.
     */
    override fun setData(data: ExperienceItem?) {
        /* no-op */
    }
}
