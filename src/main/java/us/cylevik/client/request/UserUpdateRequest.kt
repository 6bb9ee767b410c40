/*
 * Request body that updates the user's email address.
 */
package us.cylevik.client.request

class UserUpdateRequest(
    val email: String
)
