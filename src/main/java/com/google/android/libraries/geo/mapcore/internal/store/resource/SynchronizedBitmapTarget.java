/*
 * Passes aw_2.a(bitmap) to the listener's a method and then calls e. It holds the listener's
 * monitor throughout, so code that also synchronizes on the listener never sees one call without
 * the other.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.graphics.Bitmap;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.tu.a_2;

final class SynchronizedBitmapTarget extends j8.e_2 {
    private final a_2 resultListener;

    @Override
    public final void a(Bitmap bitmap) {
        synchronized(this.resultListener) {
            this.resultListener.a(aw_2.a(bitmap));
            this.resultListener.e();
        }
    }

    SynchronizedBitmapTarget(a_2 resultListener) {
        this.resultListener = resultListener;
    }
}
