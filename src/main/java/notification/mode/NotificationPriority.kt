/*
 * Enumerates notification priority modes, with declaration order setting each ordinal.
 */
package notification.mode

enum class NotificationPriority {
    SILENT,
    USER_INITIATED,
    NONE
}
