/*
 * Holds two header texts; CartItem compares the right one by its string form.
 */
package shoppingcart.ui.model

class HeaderModel(
    val leftHeader: String,
    val rightHeader: CharSequence,
)
