/*
 * Identifies a passenger by UUID string, with first and last name.
 */
package us.cylevik.client.response

class InvitationPassenger(
    val uuid: String?,
    val firstName: String?,
    val lastName: String?
)
