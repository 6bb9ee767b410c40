/*
 * Identifies an account by a nullable integer id and a name.
 */
package us.cylevik.client.response

class InvitationAccount(
    val id: Int?,
    val name: String?
)
