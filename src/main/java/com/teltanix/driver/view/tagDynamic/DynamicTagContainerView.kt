/*
 * Builds a set of tag chips. setTags rebuilds the flex layout's children from a list, creating one
 * TagItemView for each DynamicTagItem and adding them in list order.
 */
package com.teltanix.driver.view.tagDynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagDynamicBinding

class DynamicTagContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = TagDynamicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each call replaces the previous tags rather than adding to them. An empty list leaves the
     * layout with no children.
     */
    fun setTags(tags: List<DynamicTagItem>) {
        // Clear existing tag views if any
        binding.flexLayout.removeAllViews()

        for(tag in tags) {
            val tagItemView = TagItemView(context)
            tagItemView.setData(tag)
            binding.flexLayout.addView(tagItemView)
        }
    }
}
