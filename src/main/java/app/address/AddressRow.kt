package app.address

/**
 * One address line of a ride's route.
 */
data class AddressRow(val address: String) {
    fun label(): String = address
}
