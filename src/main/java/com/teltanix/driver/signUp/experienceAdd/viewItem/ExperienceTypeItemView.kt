/*
 * Shows one ExperienceType as a full-width text label wherever a BindableView of that type is
 * bound. The layout is inflated and attached to this FrameLayout when the view is constructed.
 * setData only rewrites the label text.
 */
package com.teltanix.driver.signUp.experienceAdd.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.signUp.enums.ExperienceType
import app.binding.ExperienceTypeItemBinding
import mp.localizeExperienceType
import us.cylevik.common.contract.BindableView

/**
 * A view used for rendering an [ExperienceType].
 */
class ExperienceTypeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ExperienceType> {

    private val binding = ExperienceTypeItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(type: ExperienceType?) {
        // A null type sets the label to an empty string, so a reused view never keeps earlier
        // text.
        binding.label.text = type?.localizeExperienceType(context) ?: ""
    }
}
