/*
 * Turns pin styles and drawables into bitmaps for Google Maps markers. createPinBitmap picks a
 * drawing for each PinStyle: filled circles with an optional ring, the stop number centred on a
 * circle or drawable, and labelled variants that withInfo widens with a white text box. Car and
 * custom pins become scaled drawables. createIcon and createPinIcon wrap the results as
 * BitmapDescriptors.
 */
package us.cylevik.common.map

import com.teltanix.driver.R

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Draws the marker icons of the map: the car, and one icon per [PinStyle].
 */
object MarkerIcons {

    /**
     * Diameters in dp passed to circle; px converts them with the display density, e.g. 16 dp at
     * density 2.0 gives a 32-pixel bitmap.
     */
    private const val PIN_DP = 16f
    private const val PIN_SMALL_DP = 10f
    private const val PIN_LARGE_DP = 22f
    private const val NUMBER_PIN_DP = 26f
    private const val BORDER_DP = 2f

    /** The drawable scaled to fit a square of the given dimension. */
    fun createIcon(res: Resources, @DimenRes maxSizeRes: Int, @DrawableRes drawableRes: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(drawableBitmap(res, res.getDimensionPixelSize(maxSizeRes), drawableRes))

    fun createPinIcon(pin: Pin, context: Context, number: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(createPinBitmap(pin, context, number))

    /** [number] is the pin's stop number; only numbered styles show it. */
    fun createPinBitmap(pin: Pin, context: Context, number: Int): Bitmap {
        val res = context.resources
        val theme = ContextCompat.getColor(context, R.color.theme)
        val white = ContextCompat.getColor(context, R.color.white)
        // The pin's own colour wins; the theme colour is used only when pin.color is null.
        val color = pin.color ?: theme
        val blue = ContextCompat.getColor(context, R.color.picton_blue)
        return when (val style = pin.style) {
            PinStyle.Normal -> circle(res, PIN_DP, color, white)
            PinStyle.NormalSmall -> circle(res, PIN_SMALL_DP, color, white)
            PinStyle.NormalLarge -> circle(res, PIN_LARGE_DP, color, white)
            PinStyle.NormalBlue -> circle(res, PIN_DP, blue, white)
            PinStyle.NormalBlueSmall -> circle(res, PIN_SMALL_DP, blue, white)
            PinStyle.NormalBlueLarge -> circle(res, PIN_LARGE_DP, blue, white)
            PinStyle.Home, PinStyle.SearchAddress, PinStyle.Poi, PinStyle.EnergyDome ->
                circle(res, PIN_LARGE_DP, white, color)
            PinStyle.Car -> drawableBitmap(res, res.getDimensionPixelSize(R.dimen.max_car_marker_size), R.drawable.car_nav)
            // Number styles draw the stop number as text, in white on a colour fill or in the pin
            // colour on white.
            PinStyle.Number -> circle(res, NUMBER_PIN_DP, color, white, "$number", white)
            PinStyle.NumberOutlined -> circle(res, NUMBER_PIN_DP, white, color, "$number", color)
            is PinStyle.NumberWithStaticInfo -> withInfo(
                res, style.info,
                style.backgroundColorRes?.let { numberOnDrawable(res, it, "$number", white) }
                    ?: circle(res, NUMBER_PIN_DP, color, if (style.addBorder) white else null, "$number", white)
            )
            is PinStyle.NumberOutlinedWithStaticInfo -> {
                // textColor is a colour resource, resolved here. Without it, the numeral uses the
                // pin colour, as does the ring in the circle fallback.
                val textColor = style.textColor?.let { ContextCompat.getColor(context, it) } ?: color
                withInfo(
                    res, style.info,
                    style.backgroundColorRes?.let { numberOnDrawable(res, it, "$number", textColor) }
                        ?: circle(res, NUMBER_PIN_DP, white, color, "$number", textColor)
                )
            }
            is PinStyle.CustomBitmap -> style.bitmap ?: circle(res, PIN_DP, color, white)
            is PinStyle.CustomDrawable -> drawableBitmap(
                res, res.getDimensionPixelSize(style.diameterDimenRes ?: R.dimen.map_pin_secondary_size), style.drawableRes
            )
        }
    }

    /**
     * Rounded dp-to-pixel conversion, floored at 1 so bitmaps sized from it never have zero width
     * or height; e.g. 10 dp at density 0.75 gives 8, since 7.5 rounds up.
     */
    private fun px(res: Resources, dp: Float): Int = Math.round(dp * res.displayMetrics.density).coerceAtLeast(1)

    private fun textPaint(res: Resources, @ColorInt color: Int, sizeDp: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        // Text size is taken in dp and scaled by density; circle passes half the diameter, so a 26
        // dp number pin draws 13 dp text.
        textSize = sizeDp * res.displayMetrics.density
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private fun drawCentered(canvas: Canvas, text: String, paint: Paint, cx: Float, cy: Float) {
        // ascent is negative and descent positive, so subtracting their mean from cy moves the
        // baseline down until the glyphs' vertical centre sits on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
    }

    private fun circle(
        res: Resources, diameterDp: Float, @ColorInt fill: Int, @ColorInt border: Int?,
        text: String? = null, @ColorInt textColor: Int = Color.WHITE,
    ): Bitmap {
        val size = px(res, diameterDp)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val r = size / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // With a border, the full circle is painted in the border colour first and the fill drawn
        // over it, inset by BORDER_DP. For 16 dp at density 2, r is 16 and the fill radius 12,
        // leaving a 4-pixel ring.
        if (border != null) {
            paint.color = border
            canvas.drawCircle(r, r, r, paint)
        }
        paint.color = fill
        canvas.drawCircle(r, r, if (border != null) r - px(res, BORDER_DP) else r, paint)
        text?.let { drawCentered(canvas, it, textPaint(res, textColor, diameterDp / 2), r, r) }
        return bitmap
    }

    private fun numberOnDrawable(res: Resources, @DrawableRes drawableRes: Int, text: String, @ColorInt textColor: Int): Bitmap {
        // The drawable is scaled to fit a number-pin square, and the number is drawn over the
        // centre of the scaled bitmap.
        val bitmap = drawableBitmap(res, px(res, NUMBER_PIN_DP), drawableRes)
        val canvas = Canvas(bitmap)
        drawCentered(canvas, text, textPaint(res, textColor, NUMBER_PIN_DP / 2), bitmap.width / 2f, bitmap.height / 2f)
        return bitmap
    }

    /** The icon with its label to the right of it, on a white box. */
    private fun withInfo(res: Resources, info: CharSequence?, icon: Bitmap): Bitmap {
        // Null or empty info returns the icon unchanged, so the pin keeps the icon's own size.
        if (info.isNullOrEmpty()) return icon
        val text = info.toString()
        val paint = textPaint(res, Color.BLACK, 12f).apply { textAlign = Paint.Align.LEFT }
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val pad = px(res, 4f)
        // Height covers the taller of icon and padded text. Width is icon, gap, text and padding
        // on both sides: a 52-pixel icon, 8-pixel pad and 60-pixel text give 52 + 8 + 60 + 16 =
        // 136.
        val height = maxOf(icon.height, bounds.height() + 2 * pad)
        val bitmap = Bitmap.createBitmap(icon.width + pad + bounds.width() + 2 * pad, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val box = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val left = (icon.width + pad).toFloat()
        // The white box starts after the gap, so the icon sits on transparent pixels at the left,
        // centred vertically.
        canvas.drawRoundRect(left, 0f, bitmap.width.toFloat(), height.toFloat(), pad.toFloat(), pad.toFloat(), box)
        canvas.drawBitmap(icon, 0f, (height - icon.height) / 2f, null)
        canvas.drawText(text, left + pad, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    private fun drawableBitmap(res: Resources, maxSize: Int, @DrawableRes drawableRes: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(res, drawableRes, null)
            ?: return Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888)
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Shapes without an intrinsic size fill the square; others keep their aspect ratio.
        val scale = if (w <= 0 || h <= 0) 0f else maxSize.toFloat() / maxOf(w, h)
        // e.g. a 40 x 80 drawable with maxSize 60: scale 0.75, giving 30 x 60.
        val width = if (scale > 0f) Math.round(w * scale).coerceAtLeast(1) else maxSize
        val height = if (scale > 0f) Math.round(h * scale).coerceAtLeast(1) else maxSize
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
