/*
 * On receiving a bitmap, passes aw_2.a(bitmap) to the result listener's a method, then calls e on
 * the listener, in that order.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.graphics.Bitmap;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.tu.a_2;

final class BitmapResultTarget extends j8.e_2 {
    private final a_2 resultListener;

    @Override
    public final void a(Bitmap bitmap) {
        this.resultListener.a(aw_2.a(bitmap));
        this.resultListener.e();
    }

    BitmapResultTarget(a_2 resultListener) {
        this.resultListener = resultListener;
    }
}
