// Stand-in for VGS Collect's FieldState (com.verygoodsecurity.vgscollect, not served): what a secure
// field tells about its content without showing it.
package com.verygoodsecurity.vgscollect.core.model.state

class FieldState(
    val hasFocus: Boolean,
    val isEmpty: Boolean,
    val isValid: Boolean,
    val contentLength: Int,
    val validationErrors: List<String>
)
