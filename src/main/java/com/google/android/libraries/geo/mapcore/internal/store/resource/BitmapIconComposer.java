/*
 * Builds one icon bitmap from a stack of layer bitmaps, guided by a g_2 style whose entries line
 * up by index with the layers. Each non-null layer is either resized as a nine-patch or copied. It
 * is then recolored or color-multiplied as its entry asks, and drawn centered over the layers
 * before it. The style's text is then drawn centered in the nine-patch padding, or in the whole
 * bitmap if there is none. The padding insets are reported through outPadding. Running out of
 * memory, or a null layer result, makes the whole call return null.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.google.android.libraries.navigation.internal.aau.au_2;
import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.rm.q_2;
import com.google.android.libraries.navigation.internal.sr.c_2;
import com.google.android.libraries.navigation.internal.tt.g_2;

import java.util.List;

public class BitmapIconComposer {
    static final class GraphicsHelper {
        public static Canvas createCanvas(Bitmap bitmap) {
            return new Canvas(bitmap);
        }

        /**
         * Returns an empty Rect whenever au_2.d accepts the string, so the width and height are
         * zero and no Paint is built.
         */
        public static Rect measureText(String s, float f, Typeface typeface) {
            Rect bounds = new Rect();
            if(au_2.d(s)) {
                return bounds;
            }
            Paint paint = new Paint();
            paint.setTextSize(f);
            paint.setTypeface(typeface);
            paint.getTextBounds(s, 0, s.length(), bounds);
            return bounds;
        }

        public static TextDrawer createTextDrawer(Bitmap bitmap) {
            return new TextDrawer(bitmap);
        }
    }

    /**
     * Keeps one Canvas and Paint over the target bitmap, so the setters must be called before
     * drawText to take effect.
     */
    static final class TextDrawer {
        private final Canvas canvas;
        private final Paint paint;

        TextDrawer(Bitmap bitmap) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            this.paint = new Paint(1);
            this.canvas = new Canvas(bitmap);
        }

        final void drawText(String s, int x, int y) {
            aw_2.a(this.canvas);
            if(au_2.d(s)) {
                return;
            }
            this.canvas.drawText(s, ((float)x), ((float)y), this.paint);
        }

        final void setColor(int color) {
            this.paint.setColor(color);
        }

        final void setTextSize(float size) {
            this.paint.setTextSize(size);
        }

        final void setTypeface(Typeface typeface) {
            this.paint.setTypeface(typeface);
        }
    }

    private static final d_2 logger;
    /**
     * Equals 0xFF000000. recolor uses it as a mask that keeps only the alpha byte.
     */
    private static final int BLACK;
    private final GraphicsHelper helper;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<q_2> configProvider;

    static {
        logger = d_2.a("com/google/android/libraries/geo/mapcore/internal/store/resource/l");
        BLACK = Color.argb(255, 0, 0, 0);
    }

    public BitmapIconComposer(com.google.android.libraries.navigation.internal.ajb.a_2<q_2> configProvider) {
        this.helper = new GraphicsHelper();
        this.configProvider = configProvider;
    }

    /**
     * Draws a 1x1 pixel of the given color stretched over the whole bitmap with MULTIPLY, so each
     * channel becomes roughly src*color/255. For example, red 200 under color red 128 gives about
     * 100. A mutable bitmap with alpha is changed in place and returned. Any other bitmap is first
     * copied to a mutable ARGB_8888 bitmap so the Canvas can draw on it.
     */
    private static Bitmap multiplyColor(Bitmap bitmap, int color) {
        if(!bitmap.isMutable() || !bitmap.hasAlpha()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap colorPixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        colorPixel.setPixel(0, 0, color);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(colorPixel, new Rect(0, 0, 1, 1), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        return bitmap;
    }

    /**
     * Always returns a new ARGB_8888 bitmap; the input is left as it was.
     */
    private static Bitmap recolor(Bitmap bitmap, int color) {
        Bitmap recolored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Black and white pixels stay; every other pixel takes the new color and keeps its alpha.
        for(int i = 0; i < pixelCount; ++i) {
            int pixel = pixels[i];
            // Forcing full alpha lets the test below catch black and white at any transparency:
            // 0xFF000000 is opaque black and -1 is opaque white.
            int opaquePixel = pixel | 0xFF000000;
            if(opaquePixel != 0xFF000000 && opaquePixel != -1) {
                // Keeps the pixel's alpha and replaces its RGB, so color must have a zero alpha
                // byte. For example, 0x80FF0000 with color 0x0000FF becomes 0x800000FF.
                pixels[i] = pixel & BLACK | color;
            }
        }
        recolored.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return recolored;
    }

    /**
     * Draws bitmap centered over bitmap1. If bitmap1 is smaller on either axis, immutable, or
     * without alpha, both go onto a new canvas sized to the larger of each dimension: bitmap1
     * first, then bitmap. Otherwise bitmap1 itself is drawn on and returned. Half sizes use
     * integer division, so odd sizes lose a pixel. A 5-wide bitmap maps to center-2..center+2,
     * which is 4 pixels, and is scaled slightly.
     */
    private static Bitmap overlayBitmap(GraphicsHelper helper, Bitmap bitmap, Bitmap bitmap1) {
        if(bitmap1.getWidth() < bitmap.getWidth() || bitmap1.getHeight() < bitmap.getHeight() || !bitmap1.isMutable() || !bitmap1.hasAlpha()) {
            Bitmap bitmap2 = Bitmap.createBitmap(Math.max(bitmap1.getWidth(), bitmap.getWidth()), Math.max(bitmap1.getHeight(), bitmap.getHeight()), Bitmap.Config.ARGB_8888);
            int centerX1 = bitmap2.getWidth() / 2;
            int centerY1 = bitmap2.getHeight() / 2;
            Canvas canvas = GraphicsHelper.createCanvas(bitmap2);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap1, new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight()), new Rect(centerX1 - bitmap1.getWidth() / 2, centerY1 - bitmap1.getHeight() / 2, bitmap1.getWidth() / 2 + centerX1, bitmap1.getHeight() / 2 + centerY1), paint);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(centerX1 - bitmap.getWidth() / 2, centerY1 - bitmap.getHeight() / 2, centerX1 + bitmap.getWidth() / 2, centerY1 + bitmap.getHeight() / 2), paint);
            return bitmap2;
        }
        int centerX = bitmap1.getWidth() / 2;
        int centerY = bitmap1.getHeight() / 2;
        int halfWidth = bitmap.getWidth() / 2;
        int halfHeight = bitmap.getHeight() / 2;
        Paint paint = new Paint();
        GraphicsHelper.createCanvas(bitmap1).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight), paint);
        return bitmap1;
    }

    /**
     * Requires style.f() to have an entry at each index where bitmaps is non-null. Layers are
     * processed in order, and each later layer lands on top of the earlier ones.
     */
    public Bitmap composeIcons(Bitmap[] bitmaps, g_2 style, Rect outPadding) {
        boolean typefaceFlag = this.configProvider.a().c().s();
        Rect padding = new Rect();
        List entries = style.f();
        Bitmap result = null;
        for(int index = 0; index < bitmaps.length; ++index) {
            if(bitmaps[index] != null) {
                com.google.android.libraries.navigation.internal.tf.aa_2 entry = (com.google.android.libraries.navigation.internal.tf.aa_2)entries.get(index);
                Bitmap icon;
                // A layer takes the nine-patch path only when its entry's name contains ".9.png"
                // and style.h() is true.
                if(entry.e().contains(".9.png") && style.h()) {
                    // With a positive c() and b() the nine-patch is stretched to that size.
                    // Otherwise it is stretched to fit the text, measured at 4 times a(); for
                    // example, a()=3 gives a 12-unit text size.
                    if(style.c() > 0 && style.b() > 0) {
                        // Each nine-patch overwrites padding, so the last nine-patch layer decides
                        // where the text goes.
                        icon = BitmapIconComposer.resizeNinePatch(bitmaps[index], style.c(), style.b(), padding);
                    }
                    else {
                        Rect textBounds = GraphicsHelper.measureText(style.g(), 4.0f * style.a(), c_2.a(style.d(), typefaceFlag));
                        icon = BitmapIconComposer.resizeNinePatch(bitmaps[index], textBounds.width(), textBounds.height(), padding);
                    }
                }
                else {
                    try {
                        Bitmap source = bitmaps[index];
                        // Copying keeps the caller's bitmaps untouched, because recolor,
                        // multiplyColor and overlayBitmap may draw in place.
                        icon = source.copy(source.getConfig(), true);
                    }
                    catch(OutOfMemoryError e) {
                        com.google.android.libraries.navigation.internal.lo.o_2.b(new com.google.android.libraries.navigation.internal.lo.o_2.a_2("Out of memory copying icon %s, %s", entry, e));
                        return null;
                    }
                }
                // One layer with no bitmap aborts the whole composition rather than skipping that
                // layer.
                if(icon == null) {
                    return null;
                }
                try {
                    int tint = entry.b();
                    // A zero alpha byte marks the tint as active, and only the low 24 bits are
                    // passed on. For example, 0x00FF0000 recolors the layer red, while 0xFFFF0000
                    // skips recoloring.
                    if((tint & 0xFF000000) == 0) {
                        icon = BitmapIconComposer.recolor(icon, tint & 0xFFFFFF);
                    }
                    int overlayColor = entry.a();
                    // The overlay color is multiplied in only when its alpha byte is non-zero.
                    if((overlayColor & 0xFF000000) != 0) {
                        icon = BitmapIconComposer.multiplyColor(icon, overlayColor);
                    }
                    // The first layer becomes the base bitmap, and each later layer is drawn
                    // centered over the result so far.
                    result = result == null ? icon : BitmapIconComposer.overlayBitmap(this.helper, icon, result);
                }
                catch(OutOfMemoryError e) {
                    icon.getWidth();
                    icon.getHeight();
                    // Running out of memory while tinting or stacking also returns null.
                    return null;
                }
            }
        }
        // Text is drawn only onto a non-null result, and only when the style's text is non-empty.
        if(result != null && !style.g().isEmpty()) {
            Rect textBounds = GraphicsHelper.measureText(style.g(), 4.0f * style.a(), c_2.a(style.d(), typefaceFlag));
            // With no nine-patch padding, the text is centered over the whole bitmap.
            if(padding.isEmpty()) {
                padding = new Rect(0, 0, result.getWidth(), result.getHeight());
            }
            // Draws straight into result, so the text becomes part of the returned bitmap.
            TextDrawer textDrawer = GraphicsHelper.createTextDrawer(result);
            textDrawer.setTextSize(4.0f * style.a());
            textDrawer.setColor(style.e());
            textDrawer.setTypeface(c_2.a(style.d(), typefaceFlag));
            // Centers the text inside the padded area.
            int x = padding.left - textBounds.left + (padding.width() - textBounds.width()) / 2;
            // Bounds are relative to the baseline, so top is negative. For example, padding top 0
            // and height 50 with bounds top -20 and bottom 4 gives y = 0 - 4 + 37 = 33. The text
            // then spans 13..37, centered at 25.
            int y = padding.top - textBounds.bottom + (padding.height() + textBounds.height()) / 2;
            textDrawer.drawText(style.g(), x, y);
        }
        if(result != null && !padding.isEmpty() && outPadding != null) {
            // Converts padding into insets from each edge. Padding that covers the whole bitmap,
            // as set above, yields insets of 0,0,0,0.
            outPadding.set(new Rect(padding.left, padding.top, result.getWidth() - padding.right, result.getHeight() - padding.bottom));
        }
        return result;
    }

    /**
     * Stores the stretched nine-patch's padding from e_2.b into rect, and returns the stretched
     * bitmap from e_2.a at the same width and height.
     */
    private static Bitmap resizeNinePatch(Bitmap bitmap, int width, int height, Rect rect) {
        com.google.android.libraries.navigation.internal.tt.e_2 ninePatch = new com.google.android.libraries.navigation.internal.tt.e_2(bitmap, 4);
        rect.set(ninePatch.b(width, height));
        return ninePatch.a(width, height);
    }
}
