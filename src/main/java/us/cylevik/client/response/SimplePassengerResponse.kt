/*
 * A passenger's integer id, UUID string, and first and last name.
 */
package us.cylevik.client.response

class SimplePassengerResponse(
    val id: Int?,
    val uuid: String?,
    val firstName: String?,
    val lastName: String?
)
