package support

/**
 * The ways a driver can reach support, each shown as one option of the support menus.
 */
enum class ContactMethod {
    WEBSITE,
    CHAT,
    CALL_SUPPORT,
    RESOURCE_CENTER,
    FEEDBACK_APP
}
