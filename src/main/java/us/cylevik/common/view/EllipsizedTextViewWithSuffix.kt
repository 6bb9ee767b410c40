/*
 * Shows an address row as a main text and a suffix that share every styling setter, with optional
 * copying to the clipboard. Only the two-argument constructor with allowCopyAddress set to true
 * registers this view as the long-click listener of both parts. A long press on either part then
 * copies the joined address and shows a short toast.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.extensions2.copyToClipboard
import app.binding.EllipsizedTextViewBinding
import app.extensions2.showShortToast
import app.resources.StringIds
import app.resources.ViewIds
import us.cylevik.common.contract.AbstractAddressItemRowView

class EllipsizedTextViewWithSuffix @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractAddressItemRowView(context, attrs, defStyleAttr), View.OnLongClickListener {
    private val binding =
        EllipsizedTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates to the primary constructor first, so binding already exists here; with
     * allowCopyAddress false, neither part gets a long-click listener.
     */
    constructor(context: Context, allowCopyAddress: Boolean) : this(context) {
        if (allowCopyAddress) {
            binding.mainText.setOnLongClickListener(this)
            binding.suffix.setOnLongClickListener(this)
        }
    }

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            // Matches the clicked part's id; any other id falls through to return false, so the
            // event is not consumed.
            ViewIds.mainTextTv, ViewIds.suffix -> {
                // Joins both parts with one space, for example "12 Main St" and "Apt 4" give "12
                // Main St Apt 4", copied under the label "address".
                StringBuilder()
                    .append(binding.mainText.text?.toString())
                    .append(' ')
                    .append(binding.suffix.text)
                    .toString().copyToClipboard(context, "address")
                context.showShortToast(StringIds.address_to_clipboard)
                // Returning true consumes the long press, so no further long-click handling
                // follows.
                return true
            }
        }
        return false
    }

    override fun setText(mainText: String?, suffix: String?) {
        binding.mainText.text = mainText
        binding.suffix.text = suffix
    }

    override fun setTextColor(color: Int) {
        binding.mainText.setTextColor(color)
        binding.suffix.setTextColor(color)
    }

    override fun setTextSize(size: Int) {
        // Raw pixels, not sp: 42 means 42 px on both parts.
        binding.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        binding.suffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    override fun setTypeface(typeface: Typeface?) {
        binding.mainText.typeface = typeface
        binding.suffix.typeface = typeface
    }

    companion object
}
