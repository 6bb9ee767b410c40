/*
 * Describes one bitmap resource whose pixels are produced on demand. The constructor stores the
 * manager and the layer, tile and zoom parameters. Each render call rebuilds a RenderParams from
 * those stored values and hands it, with the caller's bitmaps and rect, to the BitmapRenderer
 * reached through ResourceManager.getRendererProvider.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.render.BitmapRenderer;
import com.google.android.libraries.navigation.internal.render.RenderParams;
import com.google.android.libraries.navigation.internal.resource.Resource;
import com.google.android.libraries.navigation.internal.time.Clock;

final class BitmapResource extends ResourceManager.BaseResource {
    private final ResourceManager manager;
    private final dy_2 layers;
    private final String name;
    private final float scale;
    private final int tileX;
    private final int tileY;
    private final int zoom;
    private final int size;

    @Override
    public final Bitmap render(Bitmap[] bitmaps, Rect rect) {
        // Without a renderer nothing can be drawn.
        if (!((aq) ResourceManager.getRendererProvider(manager).a()).c()) {
            // Callers must handle a null result, because no bitmap is produced on this path.
            return null;
        }
        // Params are built fresh on every call from final fields, so repeated renders get
        // identical inputs.
        RenderParams params = RenderParams.create(layers, name, scale, tileX, tileY, zoom, size);
        // The provider is read again here rather than kept from the check above, so the renderer
        // comes from the manager at call time.
        return ((BitmapRenderer) ((aq) ResourceManager.getRendererProvider(manager).a()).a()).render(params, bitmaps, rect);
    }

    BitmapResource(ResourceManager manager, Resource resource, int width, int height, Clock clock, Boolean cacheable, dy_2 layers, String name, float scale, int tileX, int tileY, int zoom, int size) {
        // Size, clock and cacheability go to BaseResource; the remaining arguments are kept for
        // building render parameters.
        super(resource, width, height, clock, cacheable);
        this.manager = manager;
        this.layers = layers;
        this.name = name;
        this.scale = scale;
        this.tileX = tileX;
        this.tileY = tileY;
        this.zoom = zoom;
        this.size = size;
    }
}
