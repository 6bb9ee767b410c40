/*
 * A layout resource id with a request code that defaults to 0.
 */
package models

class LayoutRequest(
    val layoutResId: Int,
    val requestCode: Int = 0
)
