/*
 * Names the image sizes that maxPixels maps to a pixel limit.
 */
package app.upload.image

enum class ImageSize {
    STANDARD,
    LARGE
}
