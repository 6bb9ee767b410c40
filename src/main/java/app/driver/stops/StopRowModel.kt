/*
 * Holds one stop row's icon, connector flags, rider text and location for display.
 */
package app.driver.stops

import androidx.annotation.DrawableRes

class StopRowModel(
    @DrawableRes val indicatorIconRes: Int,
    val showTopConnector: Boolean,
    val showBottomConnector: Boolean,
    val riderText: String,
    val location: String)
