/*
 * Describes a locked item: name, qualification key, message, external link, and the dialog's
 * title, message and button.
 */
package us.cylevik.client.response.marketplace

class LockedInfo(
    val name: String?,
    val qualificationKey: String?,
    val message: String?,
    val externalLink: String?,
    val dialogTitle: String?,
    val dialogMessage: String?,
    val dialogButtonTitle: String?
)
