/*
 * A passenger's first and last name, either of which may be null.
 */
package us.cylevik.client.data

class PassengerName(
    val firstName: String?,
    val lastName: String?
)
