/*
 * A phone carrier's name and type, each of which may be null.
 */
package us.cylevik.client.response

class CarrierInfo(
    val name: String?,
    val type: String?
)
