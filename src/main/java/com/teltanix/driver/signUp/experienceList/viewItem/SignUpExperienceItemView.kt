/*
 * A list row that shows one ExperienceItem. The title is its localized type, followed by the
 * general and child care experience texts. Tapping the card passes the item last given to setData
 * to Callback.onSelected. A click reports nothing until both setData with a non-null item and the
 * listener constructor have been used.
 */
package com.teltanix.driver.signUp.experienceList.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SignUpExperienceItemBinding
import experience.ExperienceItem
import mp.localizeExperienceType
import us.cylevik.common.contract.BindableView
import view.callback.Callback

class SignUpExperienceItemView : FrameLayout, BindableView<ExperienceItem> {
    private val binding = SignUpExperienceItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var data: ExperienceItem? = null
    private var listener: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.card.setOnClickListener(::onItemClicked)
    }
    /**
     * The only constructor that sets a listener.
     */
    constructor(context: Context, listener: Callback) : this(context) {
        this.listener = listener
    }

    private fun onItemClicked(view: View) {
        // A tap is ignored if no item is bound or no listener was given.
        data?.let { listener?.onSelected(it) }
    }

    /**
     * A null item clears all three texts to empty and drops the stored item, so a reused row shows
     * no leftover text and ignores taps.
     */
    override fun setData(data: ExperienceItem?) {
        this.data = data
        binding.title.text = data?.type?.localizeExperienceType(context) ?: ""
        binding.generalExperience.text = data?.generalExperience ?: ""
        binding.childCareExperience.text = data?.childExperience ?: ""
    }
}
