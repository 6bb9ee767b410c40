/*
 * Single callback for a promotion being selected, carrying no item data.
 */
package app.promo

interface PromoListener {
    fun onPromoSelected()
}
