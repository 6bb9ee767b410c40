/*
 * A metro area identified by a nullable id and name.
 */
package us.cylevik.client.data

class MetroArea(
    val id: Int?,
    val name: String?
)
