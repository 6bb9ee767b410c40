/*
 * A selectable requirement row that shows a TooltipItem's header, optional body and selected
 * state, and forwards taps to a ViewActionListener. setData stores the item and sets the checkbox
 * with suppressListener raised, so only user taps reach onToggle. The click handlers read the
 * stored item for its tooltip text and index.
 */
package com.teltanix.driver.signUp.requirements.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewSignUpRequirementsItemBinding
import app.extensions.intOrZero
import app.view.callbacks.ViewActionListener
import ui.tooltip.TooltipItem
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show

class SignUpRequirementsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TooltipItem> {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: ViewSignUpRequirementsItemBinding = ViewSignUpRequirementsItemBinding.inflate(
        LayoutInflater.from(context), this, true)

    private var listener: ViewActionListener? = null

    private var item: TooltipItem? = null
    // Set while binding data so programmatic check changes are not reported to the listener
    private var suppressListener = false

    override fun isItemClickable(): Boolean = false

    /**
     * The listener can only be set through this constructor; a view built from XML keeps a null
     * listener, and every callback is skipped.
     */
    constructor(
        context: Context,
        listener: ViewActionListener
    ): this(context) {
        this.listener = listener
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.infoIcon.setOnClickListener {
            listener?.onViewAction(binding.infoIcon, item?.tooltip.orEmpty())
        }
        binding.requirementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (suppressListener) return@setOnCheckedChangeListener
            listener?.onToggle(isChecked, item?.index.intOrZero())
        }
        binding.requirementContainer.setOnClickListener {
            listener?.onItemClick(item?.index.intOrZero())
        }
    }

    /**
     * Only the body is hidden here; setData overwrites the header and checkbox on the next bind.
     */
    override fun reset() {
        binding.bodyText.hide()
    }

    override fun setData(data: TooltipItem?) {
        suppressListener = true
        item = data
        binding.headerText.text = data?.header.orEmpty()
        // With a null body, the body keeps whatever visibility reset or an earlier bind left it
        // in.
        data?.body?.let {
            binding.bodyText.text = it
            binding.bodyText.show()
        }
        binding.requirementCheckBox.isChecked = data?.selected ?: false
        // Lowered only after the isChecked assignment, so the change made by binding is never
        // reported as a toggle.
        suppressListener = false
    }
}
