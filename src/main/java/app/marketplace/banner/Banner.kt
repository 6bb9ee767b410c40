/*
 * Holds a banner's message, colours, optional icon and button text, and action.
 */
package app.marketplace.banner

class Banner(
    val message:String,
    val backgroundColor: Int,
    val textColor:Int,
    val statusIcon: Int?,
    val buttonText: String?,
    val action: BannerAction,
)
