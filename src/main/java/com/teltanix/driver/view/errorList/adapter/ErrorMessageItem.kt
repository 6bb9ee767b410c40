/*
 * Holds one error row's title, message and expand state for display.
 */
package com.teltanix.driver.view.errorList.adapter

data class ErrorMessageItem(
        val title: String,
        val message: String,
        val state: ItemState
) {
    enum class ItemState {
        NONE,
        COLLAPSED,
        EXPANDED
    }
}
