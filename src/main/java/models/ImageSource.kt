/*
 * An image given either by url or by resource id; both are nullable.
 */
package models

class ImageSource(
    val url: String?,
    val resId: Int?
)
