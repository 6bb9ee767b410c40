/*
 * Lists four claim states whose names match the four ClaimActionListener callbacks.
 */
package claims2

enum class ClaimState {
    ADDED_TO_CART,
    CLAIMED,
    CONFIRM_CLAIM,
    ERROR
}
