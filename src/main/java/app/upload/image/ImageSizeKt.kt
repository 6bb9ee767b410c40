/*
 * Gives each image size's maximum pixel count; both sizes return 1024.
 */
package app.upload.image

fun ImageSize.maxPixels(): Int {
    return when (this) {
        ImageSize.STANDARD, ImageSize.LARGE -> 1024
    }
}
