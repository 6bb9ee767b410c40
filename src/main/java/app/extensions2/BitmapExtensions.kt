package app.extensions2

import android.graphics.Bitmap

// Scales down so that the longer side equals maxSize, keeping the aspect ratio.
fun Bitmap.scaleDownTo(maxSize: Int): Bitmap {
    val bitmapWidth = width
    val bitmapHeight = height
    // Returns this same bitmap, not a copy, when no side exceeds maxSize.
    if (bitmapHeight <= maxSize && bitmapWidth <= maxSize)
        return this
    val newWidth: Int
    val newHeight: Int
    if (bitmapWidth < bitmapHeight) {
        // For example, 1000x2000 with maxSize 500 gives 250x500; the division truncates.
        newWidth = bitmapWidth * maxSize / bitmapHeight
        newHeight = maxSize
    } else {
        newWidth = maxSize
        newHeight = bitmapHeight * maxSize / bitmapWidth
    }
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, false)
}
