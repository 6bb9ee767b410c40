/*
 * An earnings entry with a label, display text and a link URL.
 */
package us.cylevik.client.response

class DriverEarningsInfo(
    val label: String?,
    val display: String?,
    val url: String?
)
