package com.teltanix.driver.shoppingCart.ui.view;

/**
 * inject() casts the component to this type, so the component must implement it.
 */
public interface ShoppingCartFragmentComponent {
  void inject(ShoppingCartFragment fragment);
}
