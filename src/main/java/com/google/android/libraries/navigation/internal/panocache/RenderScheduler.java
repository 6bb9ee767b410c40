/*
 * Turns render requests into GLSurfaceView.requestRender on the next display frame. requestRender
 * calls scheduleFrame, the Choreographer subclass posts itself as a frame callback, and doFrame
 * calls renderFrame, which does nothing until surfaceView is set.
 */
package com.google.android.libraries.navigation.internal.panocache;

import android.annotation.TargetApi;
import android.opengl.GLSurfaceView;
import android.view.Choreographer;

import com.google.android.libraries.navigation.internal.util.Logger;
import com.google.android.libraries.navigation.internal.util.Preconditions;

public abstract class RenderScheduler {
    private static final String TAG = "b";
    /**
     * Volatile, so a view assigned on one thread is visible to the thread that runs frame
     * callbacks; null means no view is attached yet.
     */
    public volatile GLSurfaceView surfaceView = null;

    protected abstract void scheduleFrame();

    public final void requestRender(String str) {
        if (Logger.isLoggable(TAG, 3)) {
            Preconditions.checkNotNull(str, "reason");
        }
        scheduleFrame();
    }

    protected final void renderFrame() {
        // Read once into a local so the null check and the render call use the same view even if
        // the field changes in between.
        GLSurfaceView gLSurfaceView = this.surfaceView;
        if (gLSurfaceView != null) {
            Logger.isLoggable(TAG, 2);
            gLSurfaceView.requestRender();
            return;
        }
        Logger.isLoggable(TAG, 3);
    }

    /**
     * Choreographer.getInstance returns the calling thread's instance and requires that thread to
     * have a Looper.
     */
    public static RenderScheduler create() {
        return new ChoreographerRenderScheduler(Choreographer.getInstance());
    }

    @TargetApi(16)
    static final class ChoreographerRenderScheduler extends RenderScheduler implements Choreographer.FrameCallback {
        private final Choreographer choreographer;

        public ChoreographerRenderScheduler(Choreographer choreographer) {
            this.choreographer = (Choreographer) Preconditions.checkNotNull(choreographer, "choreographer");
        }

        @Override // com.google.android.libraries.navigation.internal.panocache.RenderScheduler
        protected final void scheduleFrame() {
            this.choreographer.postFrameCallback(this);
        }

        @Override // android.view.Choreographer.FrameCallback
        public final void doFrame(long j) {
            renderFrame();
        }
    }
}
