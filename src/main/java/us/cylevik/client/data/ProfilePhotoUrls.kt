/*
 * Holds small, medium and large photo URLs and hides any URL containing the default photo file
 * name, so a placeholder reads as null.
 */
package us.cylevik.client.data

class ProfilePhotoUrls(
    small: String? = null,
    medium: String? = null,
    large: String? = null
) {
    // The placeholder photo counts as no photo
    val small: String? = small
        get() = field?.takeUnless { it.contains(DEFAULT_PHOTO_FILE) }

    var medium: String? = medium
        get() = field?.takeUnless { it.contains(DEFAULT_PHOTO_FILE) }
        private set

    val large: String? = large
        get() = field?.takeUnless { it.contains(DEFAULT_PHOTO_FILE) }

    /**
     * Tries large, then medium, then small, skipping placeholders; null when none remains.
     */
    val largestAvailable
        get() = large ?: medium ?: small


    val smallestAvailable
        get() = small ?: medium ?: large

    /**
     * Chainable setter; the stored value is still filtered by the getter when read.
     */
    fun setMedium(medium: String?): ProfilePhotoUrls {
        this.medium = medium
        return this
    }

    companion object {
        private const val DEFAULT_PHOTO_FILE = "default_photo.png"
    }
}
