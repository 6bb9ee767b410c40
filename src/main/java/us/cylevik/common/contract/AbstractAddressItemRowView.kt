/*
 * Base row view that binds an AddressInfo by handing its address and zipcode to subclass hooks. It
 * then applies a shared grey text color and a medium-small text size; subclasses decide which
 * views receive them. Rows always report themselves as not clickable.
 */
package us.cylevik.common.contract

import com.teltanix.driver.R

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import models.AddressInfo

abstract class AbstractAddressItemRowView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr),
        BindableView<AddressInfo> {

    override fun isItemClickable() = false

    override fun setData(data: AddressInfo?) {
        // Null data leaves whatever the row showed before untouched.
        if (data == null) return
        val textColor = ContextCompat.getColor(context, R.color.cadet_grey)
        val textSize = resources.getDimensionPixelSize(R.dimen.font_size_MED_SM)

        setText(data.address, data.zipcode)
        setTextColor(textColor)
        setTextSize(textSize)
    }

    abstract fun setTextSize(textSize: Int)
    abstract fun setText(address: String?, zipcode: String?)
    abstract fun setTextColor(textColor: Int)
    /**
     * setData never calls this, so callers apply a typeface separately.
     */
    abstract fun setTypeface(typeface: Typeface?)
}
