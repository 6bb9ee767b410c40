/*
 * A cart section is either empty or holds a list of CartItems.
 */
package shoppingcart.ui.model

sealed class CartSection {
    object EmptySection : CartSection()
    class ItemsSection(val items: List<CartItem>) : CartSection()
}
