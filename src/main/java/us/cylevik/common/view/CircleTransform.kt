/*
 * Picasso passes each decoded bitmap to transform and tells transformed results apart by key. The
 * source is always recycled here, directly or as squared, and a new square bitmap is returned.
 */
package us.cylevik.common.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the picture to the largest centred circle; the corners become transparent.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is
        // kept.
        val size = minOf(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val config = source.config ?: Bitmap.Config.ARGB_8888
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may return the source itself when the crop covers all of it, so the source
        // is recycled only when a separate copy was made.
        if (squared != source) source.recycle()

        val result = Bitmap.createBitmap(size, size, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        // The circle is already drawn into result, so the shader's bitmap is no longer needed.
        squared.recycle()
        return result
    }

    override fun key(): String = "circle"
}
