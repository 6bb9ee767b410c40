/*
 * Mutable address and zipcode pair with a view type, 1 by default.
 */
package models

class AddressInfo(
    var address: String,
    var zipcode: String,
    var viewType: Int = 1
) {
    companion object
}
