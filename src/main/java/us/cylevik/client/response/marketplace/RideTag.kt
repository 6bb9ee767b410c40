/*
 * Tag text with hex text and background colors and a TagType.
 */
package us.cylevik.client.response.marketplace

class RideTag(
    val text: String?,
    val hexColorText: String?,
    val hexColorBackground: String?,
    val valueType: TagType?
)
