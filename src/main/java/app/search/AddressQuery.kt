/*
 * Bundles an encoded address, a radius and an end date as search inputs.
 */
package app.search

class AddressQuery(val urlEncodedAddress: String, val radius: Int, val endDate: String)
