// Stand-in for VGS Collect's VGSTextInputLayout (com.verygoodsecurity.vgscollect, not served): the frame
// that holds a VGS input field.
package com.verygoodsecurity.vgscollect.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VGSTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
