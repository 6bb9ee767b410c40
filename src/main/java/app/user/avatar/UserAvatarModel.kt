/*
 * Avatar data holding an optional image URL and optional initials, both defaulting to null.
 */
package app.user.avatar

class UserAvatarModel(val imageUrl: String? = null,
                      val initials: String? = null)
