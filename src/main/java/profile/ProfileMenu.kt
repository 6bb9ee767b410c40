package profile

import app.profile.menu.ProfileMenuItem

/**
 * Provides the data to display a complete profile menu.
 */
class ProfileMenu(
    val profileUrl: String?,
    val fullName: String,
    val activationDescription: String?,
    val menuItems: List<ProfileMenuItem>
)
