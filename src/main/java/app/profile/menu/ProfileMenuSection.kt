/*
 * Lists the five sections a profile menu item can belong to.
 */
package app.profile.menu

enum class ProfileMenuSection {
    ACCOUNT_DETAILS,
    DOCUMENTS,
    VEHICLE,
    QUALIFICATIONS,
    SETTINGS
}
