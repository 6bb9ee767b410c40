/*
 * Draws text onto bitmaps for icons: a letter on a filled circle, or a number over a drawable
 * resource. It also converts any drawable resource into a bitmap of bounded size. Every text path
 * ends in drawTextAt, which centres a string in a width-by-height area and then shifts it by pixel
 * offsets. createRipplePinDrawable feeds createTextDrawable, which feeds
 * createBitmapDrawableWithText. The methods that take a Context or Resources return null when it
 * is missing.
 */
package app.assets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.resources.DimenRes;
import app.resources.DrawableIds;

public class BitmapHelper {

    /**
     * Returns null for a null letter or a non-positive size. A blank letter yields just the
     * circle, because drawCenteredText draws nothing for blank text.
     */
    public static Bitmap createLetterIcon(String letter, int iconSize, int fontSize, int fontColor, int bgColor) {
        if (letter == null || iconSize <= 0) {
            return null;
        }
        // Integer halving gives both the centre and the radius, so for iconSize 48 they are both
        // 24 and the circle touches all four edges; an odd size such as 5 gives 2.
        final int centerOfIcon = iconSize / 2;

        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Paint txtPaint = new Paint();
        txtPaint.setTextSize(fontSize);
        txtPaint.setColor(fontColor);
        txtPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(bgColor);
        canvas.drawCircle(centerOfIcon, centerOfIcon, centerOfIcon, backgroundPaint);

        drawCenteredText(canvas, txtPaint, letter, iconSize, iconSize);
        return bitmap;
    }

    /**
     * Draws textIndex as a bold decimal string, centred on the DrawableId resource after that
     * resource is scaled to a dimen-by-dimen square; offsetx and offsety shift the text in pixels.
     */
    public static BitmapDrawable createTextDrawable(int textIndex, float offsetx, float offsety, int fontColor, float fontSize, int DrawableId, int dimen, Context context) {
        if (context == null) {
            return null;
        }

        final Resources res = context.getResources();

        Paint txtPaint = new Paint();
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setColor(fontColor);
        txtPaint.setTextSize(fontSize);
        txtPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        return createBitmapDrawableWithText(DrawableId, "" + textIndex, txtPaint, res, offsetx, offsety, dimen);
    }

    public static BitmapDrawable createRipplePinDrawable(int number, Context context) {
        if (context == null) {
            return null;
        }

        final Resources res = context.getResources();
        // The pin is scaled to this square pixel size before the number is drawn, so the font size
        // applies to the final image.
        int dimen = res.getDimensionPixelSize(DimenRes.ripple_pin_cropped_size);

        return createTextDrawable(number, 0, 0, Color.WHITE, res.getDimensionPixelSize(DimenRes.font_size_XXS), DrawableIds.ripple_pin_cropped, dimen, context);
    }

    public static Bitmap drawableToBitmap(int drawableIdRes, Context context, Integer targetWidth) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableIdRes);
        if (drawable == null) {
            return null;
        }

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        // scale so that the larger side matches targetWidth
        if (targetWidth != null && (height == -1 || height > targetWidth || width > targetWidth)) {
            if (width < height) {
                width = (int) ((float) (targetWidth * width) / height);
                height = targetWidth;
            } else {
                height = (int) ((float) (targetWidth * height) / width);
                width = targetWidth;
            }
        }

        // A non-positive side left after scaling falls back to targetWidth. Example: 1000x1 with
        // target 50 truncates the height to 0, which then becomes 50.
        if (height <= 0 && targetWidth != null) {
            height = targetWidth;
        }

        if (width <= 0 && targetWidth != null) {
            width = targetWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap, so the drawable stretches to the computed width and height
        // rather than drawing at its intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Applies the same checks as drawTextAt and centres the text with no offset.
     */
    public static void drawCenteredText(Canvas canvas, Paint paint, String text, int width, int height) {
        if (canvas == null || paint == null || CommonHelper.isBlank(text)) {
            return;
        }
        drawTextAt(canvas, paint, text, width, height, 0, 0);
    }

    // Centers the text horizontally and vertically in the given area, shifted by the offsets
    public static void drawTextAt(Canvas canvas, Paint paint, String text, int width, int height, float offsetx, float offsety) {
        if (canvas == null || paint == null || CommonHelper.isBlank(text)) {
            return;
        }

        // The horizontal start is half the spare width after the text is measured; for example, an
        // area 100 wide with text 40 wide gives x = 30 plus offsetx.
        final float xPos = offsetx + ((width - paint.measureText(text, 0, text.length())) / 2);
        // Ascent is negative and descent positive, so descent minus ascent is the text height, and
        // subtracting ascent moves from the top of the centred box to the baseline. Example:
        // height 100, ascent -30 and descent 10 give (100 - 40) / 2 + 30 = 60, so the glyphs span
        // 30 to 70.
        final float yPos = offsety + (height - (paint.descent() - paint.ascent())) / 2 - paint.ascent();

        canvas.drawText(text, xPos, yPos, paint);
    }

    public static BitmapDrawable createBitmapDrawableWithText(int imageID, String displayText, Paint textPaint, Resources resources, float offsetx, float offsety, Integer maxPlayerSize) {
        if (CommonHelper.isBlank(displayText) || textPaint == null || resources == null) {
            return null;
        }

        // A Canvas can only draw into a mutable bitmap, so the decoded resource is copied as a
        // mutable ARGB_8888 bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, imageID).copy(Bitmap.Config.ARGB_8888, true);

        if (maxPlayerSize != null) {
            // Scales to a square of maxPlayerSize pixels whatever the resource's aspect ratio, and
            // the text is then centred against the scaled size.
            bitmap = Bitmap.createScaledBitmap(bitmap, maxPlayerSize, maxPlayerSize, true);
        }

        Canvas canvas = new Canvas(bitmap);
        drawTextAt(canvas, textPaint, displayText, bitmap.getWidth(), bitmap.getHeight(), offsetx, offsety);

        return new BitmapDrawable(resources, bitmap);
    }

}
