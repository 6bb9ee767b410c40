/*
 * Builds a set of text tags inside an inflated container and reports taps on them to a listener.
 * XML attributes read once in init can override the style, colors, backgrounds, margin and
 * clickability. Per-position overrideStyles and overrideColors can be set in code before tags are
 * added. addTags creates one themed MaterialTextView per string. onClick toggles a tag's selected
 * look after telling the listener the tag's text, position and new state. setTags clears the
 * container and rebuilds it.
 */
package com.teltanix.driver.view.tag

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.teltanix.driver.R
import app.binding.TagSelectionBinding
import app.extensions2.getColorCompat
import app.extensions2.getDimensionPixels
import app.extensions2.setMargins

import app.events2.EventListener

class TagViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Lists read by position in addTags; a missing index falls back to the next default. A style
     * set in XML takes precedence over overrideStyles.
     */
    var overrideStyles: List<Int>? = null
    var overrideColors: List<Int>? = null
    private var styleResId: Int? = null
    private var tagMarginOverride: Int? = null
    private var colorDefaultOverride: Int? = null
    private var colorSelectedOverride: Int? = null
    private var backgroundDefault: Int? = null
    private var backgroundSelected: Int? = null
    /**
     * Only decides whether addTags attaches this container as each tag's click listener; stays
     * true if the attribute is absent.
     */
    private var clickable: Boolean = true

    var listener: EventListener? = null

    /**
     * Lazy, so the color resources are resolved on first use in applySelectedState rather than at
     * construction.
     */
    private val defaultColorLazy = lazy { context.getColorCompat(R.color.theme) }
    private val selectedColorLazy = lazy { context.getColorCompat(android.R.color.white) }
    private val colorDefault get() = defaultColorLazy.value
    private val colorSelected get() = selectedColorLazy.value

    private val tagMarginLazy = lazy { context.getDimensionPixels(R.dimen.tag_margin) }
    private val tagMargin get() = tagMarginLazy.value

    private val binding: TagSelectionBinding = TagSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs only when attributes are supplied; a view built in code keeps every override null.
        attrs?.setupStyleOverrides()
    }

    private fun AttributeSet.setupStyleOverrides() {
        val typedArray = context.obtainStyledAttributes(this, R.styleable.TagViewContainer)
        // attribute indices within the TagViewContainer styleable
        val style = typedArray.getResourceId(6, -1)
        // Colors are checked with hasValue below instead of against -1, because -1 is a valid
        // color (opaque white).
        val colorDefault = typedArray.getColor(4, -1)
        val colorSelected = typedArray.getColor(5, -1)
        val backgroundDefault = typedArray.getResourceId(0, -1)
        val backgroundSelected = typedArray.getResourceId(1, -1)
        val margin = typedArray.getDimensionPixelSize(3, -1)
        clickable = typedArray.getBoolean(2, clickable)
        if (margin != -1) tagMarginOverride = margin
        if (style != -1) styleResId = style
        if (typedArray.hasValue(4)) colorDefaultOverride = colorDefault
        if (typedArray.hasValue(5)) colorSelectedOverride = colorSelected
        if (backgroundDefault != -1) this@TagViewContainer.backgroundDefault = backgroundDefault
        if (backgroundSelected != -1) this@TagViewContainer.backgroundSelected = backgroundSelected
        // Called after all reads; the TypedArray must not be touched afterward.
        typedArray.recycle()
    }

    fun addTags(tags: List<String>) {
        var index = 0
        // Every tag view created in one call shares this single LayoutParams instance.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(tagMarginOverride ?: tagMargin)
        }
        tags.forEach { tag ->
            val style = styleResId ?: overrideStyles?.getOrNull(index) ?: R.style.FeedbackTag
            val wrapper = ContextThemeWrapper(context, style)
            val textView = MaterialTextView(wrapper).apply {
                // Replaces only the background tint; an index with no color keeps the style's
                // tint.
                overrideColors?.let { it.getOrNull(index)?.let { color -> backgroundTintList = ColorStateList.valueOf(color)} }
                text = tag
                this.layoutParams = layoutParams
                if (clickable) setOnClickListener(this@TagViewContainer)
            }
            binding.tags.addView(textView)
            // Counts only the tags from this call, so on a non-empty container the override lists
            // start again at 0, while onClick's indexOfChild counts all children.
            index++
        }
    }

    override fun onClick(v: View?) {
        val textView = v as? MaterialTextView ?: return
        // The listener receives the state the tag is about to take, before the view changes.
        listener?.onEvent(textView.text.toString(), binding.tags.indexOfChild(textView), !textView.isSelected)
        textView.applySelectedState(!textView.isSelected)
    }

    private fun MaterialTextView.applySelectedState(isSelected: Boolean) {
        if (isSelected) {
            setTextColor(colorSelectedOverride ?: colorSelected)
            setBackgroundResource(backgroundSelected ?: R.drawable.solid_rectangle_rounded_blue_chathams_30_ripple)
            this.isSelected = true
        } else {
            setTextColor(colorDefaultOverride ?: colorDefault)
            // Falls back to built-in drawables when no XML background was given.
            setBackgroundResource(backgroundDefault ?: R.drawable.solid_rectangle_rounded_white_30_ripple)
            this.isSelected = false
        }
    }

    fun setTags(tags: List<String>) {
        // Clearing first makes child positions and override indices line up from 0.
        binding.tags.removeAllViews()
        addTags(tags)
    }
}
