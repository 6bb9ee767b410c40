package claims2

/**
 * Implementers must supply onClaimed and onError; the other callbacks default to doing nothing.
 */
interface ClaimActionListener {
    // Triggered when a trip is added to the cart
    fun onAddedToCart() {}

    // Triggered when a trip is claimed
    fun onClaimed()

    // Triggered when a claim needs confirmation
    fun onConfirmClaim() {}

    // Triggered when claiming fails
    fun onError()
}
