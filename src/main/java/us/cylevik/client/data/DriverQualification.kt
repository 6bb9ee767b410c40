/*
 * A qualification a driver can hold: key, name and description.
 */
package us.cylevik.client.data

class DriverQualification(
    val key: String?,
    val name: String?,
    val description: String?
)
