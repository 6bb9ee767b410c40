/*
 * Provides the shared listener whose a method only calls the empty RenderOpDispatcher.noop;
 * RenderOpDispatcher compares its listener with INSTANCE to tell whether a real one was set.
 */
package app.documents52;

import com.google.android.libraries.navigation.internal.rl.bl_2;
import com.google.android.libraries.navigation.internal.rl.bm_2;

/** Render op listener that does nothing. */
public final class NoOpRenderOpListener implements bm_2 {
  public static final NoOpRenderOpListener INSTANCE = new NoOpRenderOpListener(0);

  private NoOpRenderOpListener() {}

  @Override
  public final void a(bl_2 op) {
    RenderOpDispatcher.noop();
  }

  public NoOpRenderOpListener(int i) {}
}
