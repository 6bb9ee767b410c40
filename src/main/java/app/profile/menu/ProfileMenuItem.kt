/*
 * Describes one profile menu row; statusIcon is optional and defaults to null.
 */
package app.profile.menu

class ProfileMenuItem(
    val description: String,
    val type: ProfileMenuSection,
    val statusIcon: Int? = null
)
