// Stand-in for VGS Collect's OnFieldStateChangeListener (com.verygoodsecurity.vgscollect, not served).
package com.verygoodsecurity.vgscollect.core.storage

import com.verygoodsecurity.vgscollect.core.model.state.FieldState

interface OnFieldStateChangeListener {
    fun onStateChange(state: FieldState)
}
