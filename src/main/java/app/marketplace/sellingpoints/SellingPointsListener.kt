/*
 * Callback with one method, called when selling points are dismissed.
 */
package app.marketplace.sellingpoints

interface SellingPointsListener {
    fun onSellingPointsDismissed()
}
