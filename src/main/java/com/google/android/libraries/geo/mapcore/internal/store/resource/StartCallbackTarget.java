/*
 * ImageView target that, when a load starts, runs the parent's start handling before calling the
 * callback's a method.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class StartCallbackTarget extends z2.e_2 {
    private final j8.e_2 callback;

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        this.callback.a();
    }

    StartCallbackTarget(ImageView imageView, j8.e_2 callback) {
        super(imageView);
        this.callback = callback;
    }
}
