/*
 * Groups header text, a selling point list and promo text.
 */
package app.marketplace.sellingpoints

class SellingPointsContent(
    val headerText: String?,
    val sellingPoints: List<SellingPoint>?,
    val promoText: String?,
)
