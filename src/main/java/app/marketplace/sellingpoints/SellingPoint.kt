/*
 * Holds the description text of one selling point.
 */
package app.marketplace.sellingpoints

class SellingPoint(
    val description: String,
)
