/*
 * Pairs an address with a mutable position that defaults to 0.
 */
package app.driver.trips

class AddressStop(val address: String, var position: Int = 0)
